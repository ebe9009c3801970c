/*
 * Creates Oauth2Client instances for Dagger from an OkHttpClient and an EndpointConfig, both
 * looked up through providers when get() runs.
 */
package com.elrefen.apiclient.core.requestsender.auth;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.config.EndpointConfig;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Oauth2Client_Factory implements Factory<Oauth2Client> {
  /**
   * Resolved on each get() call, so whether Oauth2Client instances share one HTTP client depends
   * on this provider's binding.
   */
  public final Provider<OkHttpClient> httpClientProvider;

  public final Provider<EndpointConfig> configProvider;

  public Oauth2Client_Factory(Provider<OkHttpClient> httpClientProvider,
      Provider<EndpointConfig> configProvider) {
    this.httpClientProvider = httpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Oauth2Client get() {
    return newInstance(httpClientProvider.get(), configProvider.get());
  }

  public static Oauth2Client_Factory create(Provider<OkHttpClient> httpClientProvider,
      Provider<EndpointConfig> configProvider) {
    return new Oauth2Client_Factory(httpClientProvider, configProvider);
  }

  /**
   * Used by get(), and callable directly when the dependencies are already at hand.
   */
  public static Oauth2Client newInstance(OkHttpClient httpClient, EndpointConfig config) {
    return new Oauth2Client(httpClient, config);
  }
}
