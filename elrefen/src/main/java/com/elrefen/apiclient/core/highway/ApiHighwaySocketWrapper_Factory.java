/*
 * Creates ApiHighwaySocketWrapper objects from an OkHttpClient and an EndpointConfig, each taken
 * from its own provider. get() resolves the client, then the config, and passes both to
 * newInstance, which calls the constructor. create just wraps the two providers in a new factory.
 */
package com.elrefen.apiclient.core.highway;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.config.EndpointConfig;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A {@link Factory} Factory for class {@link ApiHighwaySocketWrapper}. */
public final class ApiHighwaySocketWrapper_Factory implements Factory<ApiHighwaySocketWrapper> {
  public final Provider<OkHttpClient> clientProvider;

  public final Provider<EndpointConfig> configProvider;

  public ApiHighwaySocketWrapper_Factory(Provider<OkHttpClient> clientProvider,
      Provider<EndpointConfig> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ApiHighwaySocketWrapper get() {
    // Every call builds a new wrapper; whether wrappers share one OkHttpClient depends on what the
    // client provider returns.
    return newInstance(clientProvider.get(), configProvider.get());
  }

  /**
   * Returns a c.t.apiclient.core.highway.ApiHighwaySocketWrapper factory.
   */
  public static ApiHighwaySocketWrapper_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<EndpointConfig> configProvider) {
    return new ApiHighwaySocketWrapper_Factory(clientProvider, configProvider);
  }

  /**
   * Proxies c.t.apiclient.core.highway.ApiHighwaySocketWrapper#ApiHighwaySocketWrapper(okhttp3.OkHttpClient, c.t.apiclient.core.config.EndpointConfig).
   */
  public static ApiHighwaySocketWrapper newInstance(OkHttpClient client, EndpointConfig config) {
    return new ApiHighwaySocketWrapper(client, config);
  }
}
