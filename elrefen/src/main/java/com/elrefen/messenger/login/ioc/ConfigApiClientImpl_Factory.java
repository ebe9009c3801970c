/*
 * Builds ConfigApiClientImpl objects for Dagger: get() takes an ApiClient from the stored provider
 * and passes it to newInstance. The static create and newInstance methods let other wiring code
 * build the factory or the object without first building an instance.
 */
package com.elrefen.messenger.login.ioc;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class ConfigApiClientImpl_Factory implements Factory<ConfigApiClientImpl> {
  public final Provider<ApiClient> clientProvider;

  public ConfigApiClientImpl_Factory(Provider<ApiClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ConfigApiClientImpl get() {
    // The provider is asked again on every call, so whether clients are shared depends on that
    // provider.
    return newInstance(clientProvider.get());
  }

  public static ConfigApiClientImpl_Factory create(Provider<ApiClient> clientProvider) {
    return new ConfigApiClientImpl_Factory(clientProvider);
  }

  public static ConfigApiClientImpl newInstance(ApiClient client) {
    return new ConfigApiClientImpl(client);
  }
}
