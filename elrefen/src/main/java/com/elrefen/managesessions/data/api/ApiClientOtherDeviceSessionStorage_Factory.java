/*
 * Builds ApiClientOtherDeviceSessionStorage objects from an ApiClient held in a provider. create()
 * only wraps the provider. get() fetches the client on each call and passes it to newInstance,
 * which constructs a new storage every time.
 */
package com.elrefen.managesessions.data.api;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class ApiClientOtherDeviceSessionStorage_Factory implements Factory<ApiClientOtherDeviceSessionStorage> {
  public final Provider<ApiClient> clientProvider;

  public ApiClientOtherDeviceSessionStorage_Factory(Provider<ApiClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ApiClientOtherDeviceSessionStorage get() {
    return newInstance(clientProvider.get());
  }

  public static ApiClientOtherDeviceSessionStorage_Factory create(
      Provider<ApiClient> clientProvider) {
    return new ApiClientOtherDeviceSessionStorage_Factory(clientProvider);
  }

  /**
   * Takes a ready ApiClient, so callers that already hold one can skip the provider.
   */
  public static ApiClientOtherDeviceSessionStorage newInstance(ApiClient client) {
    return new ApiClientOtherDeviceSessionStorage(client);
  }
}
