/*
 * Binds RemoveAccount to a RemoveAccountInteractor. get pulls the interactor from
 * interactorProvider, and provideRemoveAccount returns that same object after a null check. create
 * and the constructor only store the module and the provider, so no interactor is fetched until
 * get runs.
 */
package com.elrefen.messenger.multiaccount.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.usecase.RemoveAccount;
import com.elrefen.messenger.multiaccount.usecase.ioc.RemoveAccountInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiAccountModule_ProvideRemoveAccountFactory implements Factory<RemoveAccount> {
  public final MultiAccountModule module;

  public final Provider<RemoveAccountInteractor> interactorProvider;

  public MultiAccountModule_ProvideRemoveAccountFactory(
      MultiAccountModule module,
      Provider<RemoveAccountInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RemoveAccount get() {
    // The interactor is fetched on every call, and the factory keeps no instance.
    return provideRemoveAccount(module, interactorProvider.get());
  }

  public static MultiAccountModule_ProvideRemoveAccountFactory create(
      MultiAccountModule module,
      Provider<RemoveAccountInteractor> interactorProvider) {
    return new MultiAccountModule_ProvideRemoveAccountFactory(module, interactorProvider);
  }

  public static RemoveAccount provideRemoveAccount(MultiAccountModule instance,
      RemoveAccountInteractor interactor) {
    // Throws NullPointerException for a null interactor.
    return Preconditions.checkNotNullFromProvides(interactor);
  }
}
