/*
 * Binds GetPreviouslyLoggedAccountId to a GetPreviouslyLoggedAccountIdInteractor, pulled from its
 * provider on each get and returned as the use case itself. Instances are built through the public
 * constructor from the module and the provider.
 */
package com.elrefen.messenger.multiaccount.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.usecase.GetPreviouslyLoggedAccountId;
import com.elrefen.messenger.multiaccount.usecase.ioc.GetPreviouslyLoggedAccountIdInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiAccountModule_ProvideGetPreviouslyLoggedAccountIdFactory implements Factory<GetPreviouslyLoggedAccountId> {
  public final MultiAccountModule module;

  public final Provider<GetPreviouslyLoggedAccountIdInteractor> interactorProvider;

  public MultiAccountModule_ProvideGetPreviouslyLoggedAccountIdFactory(
      MultiAccountModule module,
      Provider<GetPreviouslyLoggedAccountIdInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GetPreviouslyLoggedAccountId get() {
    // Each call fetches a value from interactorProvider again, and this class keeps no cached
    // instance.
    return provideGetPreviouslyLoggedAccountId(module, interactorProvider.get());
  }

  public static GetPreviouslyLoggedAccountId provideGetPreviouslyLoggedAccountId(
      MultiAccountModule instance,
      GetPreviouslyLoggedAccountIdInteractor interactor) {
    // A null from the provider ends in NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(interactor);
  }
}
