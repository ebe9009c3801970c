/*
 * Binds GetUserAccounts to a GetUserAccountsInteractor. get fetches the interactor from
 * interactorProvider, and the static provideGetUserAccounts returns that object unchanged as the
 * use case. create and the constructor take the same two arguments, the module and the provider.
 */
package com.elrefen.messenger.multiaccount.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts;
import com.elrefen.messenger.multiaccount.usecase.ioc.GetUserAccountsInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiAccountModule_ProvideGetUserAccountsFactory implements Factory<GetUserAccounts> {
  public final MultiAccountModule module;

  public final Provider<GetUserAccountsInteractor> interactorProvider;

  public MultiAccountModule_ProvideGetUserAccountsFactory(
      MultiAccountModule module,
      Provider<GetUserAccountsInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GetUserAccounts get() {
    // The provider is resolved at each get, not in the constructor, so building the factory does
    // not build an interactor.
    return provideGetUserAccounts(module, interactorProvider.get());
  }

  public static MultiAccountModule_ProvideGetUserAccountsFactory create(
      MultiAccountModule module,
      Provider<GetUserAccountsInteractor> interactorProvider) {
    return new MultiAccountModule_ProvideGetUserAccountsFactory(module, interactorProvider);
  }

  public static GetUserAccounts provideGetUserAccounts(MultiAccountModule instance,
      GetUserAccountsInteractor interactor) {
    // Throws NullPointerException on a null interactor.
    return Preconditions.checkNotNullFromProvides(interactor);
  }
}
