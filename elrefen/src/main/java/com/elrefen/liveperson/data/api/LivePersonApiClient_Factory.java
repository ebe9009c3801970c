/*
 * Builds LivePersonApiClient objects on top of an ApiClient taken from a provider. get resolves
 * the provider each time and newInstance calls the constructor, so every get yields a new client
 * even when the provider returns the same ApiClient.
 */
package com.elrefen.liveperson.data.api;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class LivePersonApiClient_Factory implements Factory<LivePersonApiClient> {
  public final Provider<ApiClient> apiClientProvider;

  public LivePersonApiClient_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public LivePersonApiClient get() {
    return newInstance(apiClientProvider.get());
  }

  public static LivePersonApiClient_Factory create(Provider<ApiClient> apiClientProvider) {
    return new LivePersonApiClient_Factory(apiClientProvider);
  }

  public static LivePersonApiClient newInstance(ApiClient apiClient) {
    return new LivePersonApiClient(apiClient);
  }
}
