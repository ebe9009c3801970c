/*
 * Dagger factory for UserEventsApiClientImpl: get fetches an ApiClient from the stored provider on
 * each call and wraps it in a new implementation, while the static newInstance lets callers skip
 * the provider when they already hold an ApiClient.
 */
package com.elrefen.userevents.data.network.ioc;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class UserEventsApiClientImpl_Factory implements Factory<UserEventsApiClientImpl> {
  public final Provider<ApiClient> apiClientProvider;

  public UserEventsApiClientImpl_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public UserEventsApiClientImpl get() {
    return newInstance(apiClientProvider.get());
  }

  public static UserEventsApiClientImpl_Factory create(Provider<ApiClient> apiClientProvider) {
    return new UserEventsApiClientImpl_Factory(apiClientProvider);
  }

  public static UserEventsApiClientImpl newInstance(ApiClient apiClient) {
    return new UserEventsApiClientImpl(apiClient);
  }
}
