/*
 * Dagger factory that assembles a CallInterceptorRepository from three providers: the API client,
 * the storage and a DeferredFactory. Each get call resolves all three and builds a new repository,
 * so any sharing of those dependencies depends on how the providers themselves are scoped. create
 * only records the providers, and newInstance is the plain constructor call used by get and by
 * code that already holds the instances.
 */
package com.elrefen.callinterceptor.data;

import dagger.internal.Factory;

import com.elrefen.callinterceptor.data.api.CallInterceptorApiClient;
import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class CallInterceptorRepository_Factory implements Factory<CallInterceptorRepository> {
  public final Provider<CallInterceptorApiClient> apiClientProvider;

  public final Provider<CallInterceptorStorage> storageProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public CallInterceptorRepository_Factory(Provider<CallInterceptorApiClient> apiClientProvider,
      Provider<CallInterceptorStorage> storageProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    this.apiClientProvider = apiClientProvider;
    this.storageProvider = storageProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public CallInterceptorRepository get() {
    // Java evaluates the arguments left to right, so the API client is obtained before the
    // storage, and the storage before the deferred factory.
    return newInstance(apiClientProvider.get(), storageProvider.get(), deferredFactoryProvider.get());
  }

  public static CallInterceptorRepository_Factory create(
      Provider<CallInterceptorApiClient> apiClientProvider,
      Provider<CallInterceptorStorage> storageProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new CallInterceptorRepository_Factory(apiClientProvider, storageProvider, deferredFactoryProvider);
  }

  public static CallInterceptorRepository newInstance(CallInterceptorApiClient apiClient,
      CallInterceptorStorage storage, DeferredFactory deferredFactory) {
    return new CallInterceptorRepository(apiClient, storage, deferredFactory);
  }
}
