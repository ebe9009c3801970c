/*
 * Dagger factory that wraps the ApiClient from its provider in a new BottomNavBarApiClient on each
 * get().
 */
package com.elrefen.messenger.bottomnavbar.data.api;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class BottomNavBarApiClient_Factory implements Factory<BottomNavBarApiClient> {
  public final Provider<ApiClient> apiClientProvider;

  public BottomNavBarApiClient_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public BottomNavBarApiClient get() {
    // The ApiClient is resolved here and not in the constructor, which defers its creation until
    // the first get().
    return newInstance(apiClientProvider.get());
  }

  public static BottomNavBarApiClient_Factory create(Provider<ApiClient> apiClientProvider) {
    return new BottomNavBarApiClient_Factory(apiClientProvider);
  }

  public static BottomNavBarApiClient newInstance(ApiClient apiClient) {
    return new BottomNavBarApiClient(apiClient);
  }
}
