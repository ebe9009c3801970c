/*
 * Dagger factory that wraps the ApiClient into a CallInterceptorApiClient. Every get resolves the
 * ApiClient provider and returns a new wrapper, and the static newInstance does the same
 * construction when an ApiClient is already at hand.
 */
package com.elrefen.callinterceptor.data.api;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class CallInterceptorApiClient_Factory implements Factory<CallInterceptorApiClient> {
  public final Provider<ApiClient> apiClientProvider;

  public CallInterceptorApiClient_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public CallInterceptorApiClient get() {
    return newInstance(apiClientProvider.get());
  }

  public static CallInterceptorApiClient_Factory create(Provider<ApiClient> apiClientProvider) {
    return new CallInterceptorApiClient_Factory(apiClientProvider);
  }

  public static CallInterceptorApiClient newInstance(ApiClient apiClient) {
    return new CallInterceptorApiClient(apiClient);
  }
}
