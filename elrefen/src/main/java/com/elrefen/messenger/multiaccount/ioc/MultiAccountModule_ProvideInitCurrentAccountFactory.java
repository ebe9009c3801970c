/*
 * Binds InitCurrentAccount to an InitCurrentAccountInteractor taken from its provider, and returns
 * the interactor object itself as the use case after a null check.
 */
package com.elrefen.messenger.multiaccount.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.usecase.InitCurrentAccount;
import com.elrefen.messenger.multiaccount.usecase.ioc.InitCurrentAccountInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiAccountModule_ProvideInitCurrentAccountFactory implements Factory<InitCurrentAccount> {
  public final MultiAccountModule module;

  public final Provider<InitCurrentAccountInteractor> interactorProvider;

  public MultiAccountModule_ProvideInitCurrentAccountFactory(
      MultiAccountModule module,
      Provider<InitCurrentAccountInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public InitCurrentAccount get() {
    // The provider is looked up here on every call, not at construction, so the interactor is
    // requested only when the use case is requested.
    return provideInitCurrentAccount(module, interactorProvider.get());
  }

  public static InitCurrentAccount provideInitCurrentAccount(MultiAccountModule instance,
      InitCurrentAccountInteractor interactor) {
    // A null interactor raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(interactor);
  }
}
