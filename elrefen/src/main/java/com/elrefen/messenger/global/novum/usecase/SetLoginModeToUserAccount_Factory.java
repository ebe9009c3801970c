/*
 * Supplies SetLoginModeToUserAccount, which needs GetUserAccounts, MultiAccountRepository and
 * DeferredFactory. Providers are stored unchanged at construction; get pulls one instance from
 * each, in that order, and forwards them to newInstance. Because nothing is cached here, repeated
 * get calls give distinct use case objects, while sharing of the dependencies is left to their
 * providers.
 */
package com.elrefen.messenger.global.novum.usecase;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.multiaccount.domain.MultiAccountRepository;
import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts;

import javax.inject.Provider;

public final class SetLoginModeToUserAccount_Factory implements Factory<SetLoginModeToUserAccount> {
  public final Provider<GetUserAccounts> getUserAccountsProvider;

  public final Provider<MultiAccountRepository> multiAccountRepositoryProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public SetLoginModeToUserAccount_Factory(
      Provider<GetUserAccounts> getUserAccountsProvider,
      Provider<MultiAccountRepository> multiAccountRepositoryProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    this.getUserAccountsProvider = getUserAccountsProvider;
    this.multiAccountRepositoryProvider = multiAccountRepositoryProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public SetLoginModeToUserAccount get() {
    // If any provider throws, the exception passes straight out of get and no use case is created.
    return newInstance(getUserAccountsProvider.get(), multiAccountRepositoryProvider.get(), deferredFactoryProvider.get());
  }

  public static SetLoginModeToUserAccount_Factory create(
      Provider<GetUserAccounts> getUserAccountsProvider,
      Provider<MultiAccountRepository> multiAccountRepositoryProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new SetLoginModeToUserAccount_Factory(getUserAccountsProvider, multiAccountRepositoryProvider, deferredFactoryProvider);
  }

  /**
   * Static entry point that skips providers entirely; its parameter order mirrors the use case
   * constructor.
   */
  public static SetLoginModeToUserAccount newInstance(GetUserAccounts getUserAccounts, MultiAccountRepository multiAccountRepository, DeferredFactory deferredFactory) {
    return new SetLoginModeToUserAccount(getUserAccounts, multiAccountRepository, deferredFactory);
  }
}
