/*
 * Produces DisconnectApiCLient objects that wrap an ApiClient taken from a held provider. get()
 * fetches the client and delegates to newInstance, which a caller with an ApiClient already in
 * hand can call directly.
 */
package com.elrefen.messenger.core;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class DisconnectApiCLient_Factory implements Factory<DisconnectApiCLient> {
  public final Provider<ApiClient> apiClientProvider;

  public DisconnectApiCLient_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public DisconnectApiCLient get() {
    // A new DisconnectApiCLient is built on every call.
    return newInstance(apiClientProvider.get());
  }

  public static DisconnectApiCLient_Factory create(Provider<ApiClient> apiClientProvider) {
    return new DisconnectApiCLient_Factory(apiClientProvider);
  }

  public static DisconnectApiCLient newInstance(ApiClient apiClient) {
    return new DisconnectApiCLient(apiClient);
  }
}
