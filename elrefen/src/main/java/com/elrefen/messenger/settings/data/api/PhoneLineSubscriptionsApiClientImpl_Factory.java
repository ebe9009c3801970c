/*
 * Dagger Factory that builds PhoneLineSubscriptionsApiClientImpl, taking its ApiClient from a
 * provider on each get() call.
 */
package com.elrefen.messenger.settings.data.api;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class PhoneLineSubscriptionsApiClientImpl_Factory implements Factory<PhoneLineSubscriptionsApiClientImpl> {
  public final Provider<ApiClient> apiClientProvider;

  public PhoneLineSubscriptionsApiClientImpl_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PhoneLineSubscriptionsApiClientImpl get() {
    // Each call creates a new client instance; whether the ApiClient is shared between instances
    // depends on how its provider is scoped.
    return newInstance(apiClientProvider.get());
  }

  public static PhoneLineSubscriptionsApiClientImpl_Factory create(
      Provider<ApiClient> apiClientProvider) {
    return new PhoneLineSubscriptionsApiClientImpl_Factory(apiClientProvider);
  }

  /**
   * Static entry point that builds the client from an ApiClient that has already been resolved,
   * without going through the provider.
   */
  public static PhoneLineSubscriptionsApiClientImpl newInstance(ApiClient apiClient) {
    return new PhoneLineSubscriptionsApiClientImpl(apiClient);
  }
}
