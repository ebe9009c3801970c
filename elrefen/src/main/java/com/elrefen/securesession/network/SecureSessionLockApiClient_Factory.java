/*
 * Supplies SecureSessionLockApiClient to Dagger, taking the ApiClient from a provider at each get
 * call and handing it to the constructor through newInstance.
 */
package com.elrefen.securesession.network;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class SecureSessionLockApiClient_Factory implements Factory<SecureSessionLockApiClient> {
  public final Provider<ApiClient> apiClientProvider;

  public SecureSessionLockApiClient_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public SecureSessionLockApiClient get() {
    // Every get call builds a new SecureSessionLockApiClient, because this factory keeps no cached
    // instance.
    return newInstance(apiClientProvider.get());
  }

  public static SecureSessionLockApiClient_Factory create(Provider<ApiClient> apiClientProvider) {
    return new SecureSessionLockApiClient_Factory(apiClientProvider);
  }

  public static SecureSessionLockApiClient newInstance(ApiClient apiClient) {
    return new SecureSessionLockApiClient(apiClient);
  }
}
