/*
 * Creates PushApiClientImpl instances for Dagger around an ApiClient from the stored provider. The
 * result is the type FcmModule_ProvidePushApiClientFactory accepts before exposing it as
 * PushApiClient.
 */
package com.elrefen.messenger.notifications.fcm.ioc;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class PushApiClientImpl_Factory implements Factory<PushApiClientImpl> {
  public final Provider<ApiClient> apiClientProvider;

  public PushApiClientImpl_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PushApiClientImpl get() {
    // A new client wrapper is built on every call.
    return newInstance(apiClientProvider.get());
  }

  public static PushApiClientImpl_Factory create(Provider<ApiClient> apiClientProvider) {
    return new PushApiClientImpl_Factory(apiClientProvider);
  }

  public static PushApiClientImpl newInstance(ApiClient apiClient) {
    return new PushApiClientImpl(apiClient);
  }
}
