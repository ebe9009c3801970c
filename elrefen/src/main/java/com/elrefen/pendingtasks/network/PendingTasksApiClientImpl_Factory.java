/*
 * Builds a PendingTasksApiClientImpl for Dagger from an ApiClient provider. Each get resolves the
 * provider and constructs a new client through newInstance.
 */
package com.elrefen.pendingtasks.network;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class PendingTasksApiClientImpl_Factory implements Factory<PendingTasksApiClientImpl> {
  public final Provider<ApiClient> apiClientProvider;

  public PendingTasksApiClientImpl_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PendingTasksApiClientImpl get() {
    return newInstance(apiClientProvider.get());
  }

  public static PendingTasksApiClientImpl_Factory create(Provider<ApiClient> apiClientProvider) {
    return new PendingTasksApiClientImpl_Factory(apiClientProvider);
  }

  /**
   * Direct construction path for code that already holds an ApiClient; it does the same as get
   * without going through a provider.
   */
  public static PendingTasksApiClientImpl newInstance(ApiClient apiClient) {
    return new PendingTasksApiClientImpl(apiClient);
  }
}
