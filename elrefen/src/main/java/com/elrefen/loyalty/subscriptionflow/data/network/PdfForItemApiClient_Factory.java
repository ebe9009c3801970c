/*
 * Supplies PdfForItemApiClient objects through Dagger's Factory interface. The ApiClient is pulled
 * from a Provider when get() runs and is passed to newInstance.
 */
package com.elrefen.loyalty.subscriptionflow.data.network;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class PdfForItemApiClient_Factory implements Factory<PdfForItemApiClient> {
  public final Provider<ApiClient> apiClientProvider;

  public PdfForItemApiClient_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PdfForItemApiClient get() {
    // Each call asks the provider again and builds a fresh client. No instance is kept here.
    return newInstance(apiClientProvider.get());
  }

  public static PdfForItemApiClient_Factory create(Provider<ApiClient> apiClientProvider) {
    return new PdfForItemApiClient_Factory(apiClientProvider);
  }

  public static PdfForItemApiClient newInstance(ApiClient apiClient) {
    return new PdfForItemApiClient(apiClient);
  }
}
