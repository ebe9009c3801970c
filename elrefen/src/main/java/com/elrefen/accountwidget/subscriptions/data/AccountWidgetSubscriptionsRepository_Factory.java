/*
 * Produces AccountWidgetSubscriptionsRepository objects, each combining a subscriptions key-value
 * storage with a subscriptions API client, both taken from providers. The factory stores the two
 * providers unchanged and resolves them only in get(). get() then hands the results to
 * newInstance(), which a caller with ready-made objects can also use directly.
 */
package com.elrefen.accountwidget.subscriptions.data;

import dagger.internal.Factory;

import com.elrefen.accountwidget.subscriptions.data.api.AccountWidgetSubscriptionsApiClient;
import com.elrefen.accountwidget.subscriptions.data.storage.AccountWidgetSubscriptionsKeyValueStorage;

import javax.inject.Provider;

public final class AccountWidgetSubscriptionsRepository_Factory implements Factory<AccountWidgetSubscriptionsRepository> {
  public final Provider<AccountWidgetSubscriptionsKeyValueStorage> storageProvider;

  public final Provider<AccountWidgetSubscriptionsApiClient> apiClientProvider;

  public AccountWidgetSubscriptionsRepository_Factory(
      Provider<AccountWidgetSubscriptionsKeyValueStorage> storageProvider,
      Provider<AccountWidgetSubscriptionsApiClient> apiClientProvider) {
    this.storageProvider = storageProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public AccountWidgetSubscriptionsRepository get() {
    // Arguments are evaluated left to right, so the storage provider is queried before the API
    // client provider. A null provider field fails here with a NullPointerException, because the
    // constructor does not check for null.
    return newInstance(storageProvider.get(), apiClientProvider.get());
  }

  public static AccountWidgetSubscriptionsRepository_Factory create(
      Provider<AccountWidgetSubscriptionsKeyValueStorage> storageProvider,
      Provider<AccountWidgetSubscriptionsApiClient> apiClientProvider) {
    return new AccountWidgetSubscriptionsRepository_Factory(storageProvider, apiClientProvider);
  }

  public static AccountWidgetSubscriptionsRepository newInstance(
      AccountWidgetSubscriptionsKeyValueStorage storage,
      AccountWidgetSubscriptionsApiClient apiClient) {
    return new AccountWidgetSubscriptionsRepository(storage, apiClient);
  }
}
