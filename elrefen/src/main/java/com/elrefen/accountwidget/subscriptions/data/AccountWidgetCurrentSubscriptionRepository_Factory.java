/*
 * Supplies AccountWidgetCurrentSubscriptionRepository objects to Dagger, each wrapping a key-value
 * storage taken from a provider. The provider is only held until get() runs, so the storage is
 * resolved lazily, once for each repository requested.
 */
package com.elrefen.accountwidget.subscriptions.data;

import dagger.internal.Factory;

import com.elrefen.accountwidget.subscriptions.data.storage.AccountWidgetCurrentSubscriptionKeyValueStorage;

import javax.inject.Provider;

public final class AccountWidgetCurrentSubscriptionRepository_Factory implements Factory<AccountWidgetCurrentSubscriptionRepository> {
  public final Provider<AccountWidgetCurrentSubscriptionKeyValueStorage> storageProvider;

  public AccountWidgetCurrentSubscriptionRepository_Factory(
      Provider<AccountWidgetCurrentSubscriptionKeyValueStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AccountWidgetCurrentSubscriptionRepository get() {
    // Each call builds a fresh repository with new. Whether two repositories share one storage
    // object depends on storageProvider, not on this factory.
    return newInstance(storageProvider.get());
  }

  public static AccountWidgetCurrentSubscriptionRepository_Factory create(
      Provider<AccountWidgetCurrentSubscriptionKeyValueStorage> storageProvider) {
    return new AccountWidgetCurrentSubscriptionRepository_Factory(storageProvider);
  }

  public static AccountWidgetCurrentSubscriptionRepository newInstance(
      AccountWidgetCurrentSubscriptionKeyValueStorage storage) {
    return new AccountWidgetCurrentSubscriptionRepository(storage);
  }
}
