/*
 * Creates TopazApiClient objects around an ApiClient taken from a provider; get() resolves the
 * ApiClient and then builds the client through newInstance.
 */
package com.elrefen.topaz.data.network;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class TopazApiClient_Factory implements Factory<TopazApiClient> {
  public final Provider<ApiClient> apiClientProvider;

  public TopazApiClient_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public TopazApiClient get() {
    // The factory stores no TopazApiClient, so each call yields a separate object wrapping
    // whatever ApiClient the provider returns.
    return newInstance(apiClientProvider.get());
  }

  public static TopazApiClient_Factory create(Provider<ApiClient> apiClientProvider) {
    return new TopazApiClient_Factory(apiClientProvider);
  }

  public static TopazApiClient newInstance(ApiClient apiClient) {
    return new TopazApiClient(apiClient);
  }
}
