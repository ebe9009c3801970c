/*
 * Supplies SupportAreaApiClient objects by holding providers for an ApiClient and a
 * DeferredFactory; get() resolves both at call time and passes them to newInstance, the one place
 * here that calls the constructor. Callers that already have both dependencies can call
 * newInstance directly and skip the providers.
 */
package com.elrefen.support.area.data.api;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class SupportAreaApiClient_Factory implements Factory<SupportAreaApiClient> {
  public final Provider<ApiClient> apiClientProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public SupportAreaApiClient_Factory(Provider<ApiClient> apiClientProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    this.apiClientProvider = apiClientProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public SupportAreaApiClient get() {
    // Providers are read here rather than in the constructor, so creating the factory does not
    // create either dependency.
    return newInstance(apiClientProvider.get(), deferredFactoryProvider.get());
  }

  public static SupportAreaApiClient_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new SupportAreaApiClient_Factory(apiClientProvider, deferredFactoryProvider);
  }

  public static SupportAreaApiClient newInstance(ApiClient apiClient,
      DeferredFactory deferredFactory) {
    return new SupportAreaApiClient(apiClient, deferredFactory);
  }
}
