/*
 * Builds NavigationCallbackRepository around an ApiClient that a javax.inject provider supplies on
 * each get().
 */
package com.elrefen.web.domain;

import OKL.Me;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class NavigationCallbackRepository_Factory implements Me<NavigationCallbackRepository> {
  public final Provider<ApiClient> apiClient;

  public NavigationCallbackRepository_Factory(Provider<ApiClient> apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * Each call makes a new repository; the ApiClient is shared between them only if the provider
   * reuses one.
   */
  @Override
  public NavigationCallbackRepository get() {
    return newInstance(apiClient.get());
  }

  public static NavigationCallbackRepository_Factory create(Provider<ApiClient> apiClient) {
    return new NavigationCallbackRepository_Factory(apiClient);
  }

  public static NavigationCallbackRepository newInstance(ApiClient apiClient) {
    return new NavigationCallbackRepository(apiClient);
  }
}
