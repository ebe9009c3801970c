/*
 * Creates AccountWidgetSubscriptionsApiClient objects around an ApiClient drawn from a provider on
 * each get() call. create() wraps a provider, and newInstance() builds from an existing client.
 */
package com.elrefen.accountwidget.subscriptions.data.api;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class AccountWidgetSubscriptionsApiClient_Factory implements Factory<AccountWidgetSubscriptionsApiClient> {
  public final Provider<ApiClient> apiClientProvider;

  public AccountWidgetSubscriptionsApiClient_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public AccountWidgetSubscriptionsApiClient get() {
    // A new client object results on every call, even when the provider returns the same
    // ApiClient.
    return newInstance(apiClientProvider.get());
  }

  public static AccountWidgetSubscriptionsApiClient_Factory create(
      Provider<ApiClient> apiClientProvider) {
    return new AccountWidgetSubscriptionsApiClient_Factory(apiClientProvider);
  }

  public static AccountWidgetSubscriptionsApiClient newInstance(ApiClient apiClient) {
    return new AccountWidgetSubscriptionsApiClient(apiClient);
  }
}
