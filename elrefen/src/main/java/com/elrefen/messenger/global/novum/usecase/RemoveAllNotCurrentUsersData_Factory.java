/*
 * Builds RemoveAllNotCurrentUsersData from three dependencies: a GetUserAccounts, a RemoveAccount
 * and a DeferredFactory. The constructor and create only keep the three providers. get resolves
 * each one once per call, in field order, and passes them to newInstance, which calls the use case
 * constructor, so each call of get yields a separate use case object.
 */
package com.elrefen.messenger.global.novum.usecase;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts;
import com.elrefen.messenger.multiaccount.usecase.RemoveAccount;

import javax.inject.Provider;

public final class RemoveAllNotCurrentUsersData_Factory implements Factory<RemoveAllNotCurrentUsersData> {
  public final Provider<GetUserAccounts> getUserAccountsProvider;

  public final Provider<RemoveAccount> removeAccountProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public RemoveAllNotCurrentUsersData_Factory(
      Provider<GetUserAccounts> getUserAccountsProvider,
      Provider<RemoveAccount> removeAccountProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    this.getUserAccountsProvider = getUserAccountsProvider;
    this.removeAccountProvider = removeAccountProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public RemoveAllNotCurrentUsersData get() {
    // Providers are read left to right, so if one of them throws, later ones are not asked and no
    // object is built.
    return newInstance(getUserAccountsProvider.get(), removeAccountProvider.get(), deferredFactoryProvider.get());
  }

  public static RemoveAllNotCurrentUsersData_Factory create(
      Provider<GetUserAccounts> getUserAccountsProvider,
      Provider<RemoveAccount> removeAccountProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new RemoveAllNotCurrentUsersData_Factory(getUserAccountsProvider, removeAccountProvider, deferredFactoryProvider);
  }

  /**
   * Arguments must follow the constructor's parameter order; callers that already hold the
   * dependencies can use this without any providers.
   */
  public static RemoveAllNotCurrentUsersData newInstance(GetUserAccounts getUserAccounts, RemoveAccount removeAccount, DeferredFactory deferredFactory) {
    return new RemoveAllNotCurrentUsersData(getUserAccounts, removeAccount, deferredFactory);
  }
}
