/*
 * Wraps an ApiClient from a provider into a new MedalliaApiClient on every get(); newInstance does
 * the same for a caller that already holds the ApiClient.
 */
package com.elrefen.medallia.data.network;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class MedalliaApiClient_Factory implements Factory<MedalliaApiClient> {
  public final Provider<ApiClient> apiClientProvider;

  public MedalliaApiClient_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public MedalliaApiClient get() {
    // The provider is resolved on each call, so the factory itself can exist before any ApiClient
    // has been obtained.
    return newInstance(apiClientProvider.get());
  }

  public static MedalliaApiClient_Factory create(Provider<ApiClient> apiClientProvider) {
    return new MedalliaApiClient_Factory(apiClientProvider);
  }

  public static MedalliaApiClient newInstance(ApiClient apiClient) {
    return new MedalliaApiClient(apiClient);
  }
}
