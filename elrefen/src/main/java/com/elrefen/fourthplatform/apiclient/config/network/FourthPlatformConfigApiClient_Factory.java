/*
 * Supplies FourthPlatformConfigApiClient instances for Dagger on top of a core ApiClient. create
 * stores the ApiClient provider, and get resolves it on each call and forwards it to newInstance,
 * which calls the constructor. Every get therefore produces a new client object around whatever
 * ApiClient the provider returns.
 */
package com.elrefen.fourthplatform.apiclient.config.network;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class FourthPlatformConfigApiClient_Factory implements Factory<FourthPlatformConfigApiClient> {
  public final Provider<ApiClient> apiClientProvider;

  public FourthPlatformConfigApiClient_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public FourthPlatformConfigApiClient get() {
    return newInstance(apiClientProvider.get());
  }

  public static FourthPlatformConfigApiClient_Factory create(
      Provider<ApiClient> apiClientProvider) {
    return new FourthPlatformConfigApiClient_Factory(apiClientProvider);
  }

  public static FourthPlatformConfigApiClient newInstance(ApiClient apiClient) {
    return new FourthPlatformConfigApiClient(apiClient);
  }
}
