/*
 * Assembles FourthPlatformHttpClient objects from six parts: an API request mapper, an API
 * response mapper, an OkHttp request mapper, an HTTP response mapper, an OkHttpClient and a
 * FourthPlatformLogger. The factory keeps one provider for each; get resolves all six in
 * constructor order and passes them to newInstance, which calls the client's constructor. The
 * other factories here show the HTTP response mapper needs no arguments, the OkHttp request mapper
 * takes a RequestBodyFactory, and the two API mappers take builders, MoshiJson and a logger.
 */
package com.elrefen.fourthplatform.apiclient.client;

import dagger.internal.Factory;

import com.elrefen.fourthplatform.apiclient.FourthPlatformLogger;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FourthPlatformHttpClient_Factory implements Factory<FourthPlatformHttpClient> {
  public final Provider<FourthPlatformApiRequestMapper> apiRequestMapperProvider;

  public final Provider<FourthPlatformApiResponseMapper> apiResponseMapperProvider;

  public final Provider<FourthPlatformOkHttpRequestMapper> okHttpRequestMapperProvider;

  public final Provider<FourthPlatformHttpResponseMapper> httpResponseMapperProvider;

  /**
   * OkHttp's client type; of the six parts it is the only one without a factory among these files.
   */
  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<FourthPlatformLogger> loggerProvider;

  public FourthPlatformHttpClient_Factory(
      Provider<FourthPlatformApiRequestMapper> apiRequestMapperProvider,
      Provider<FourthPlatformApiResponseMapper> apiResponseMapperProvider,
      Provider<FourthPlatformOkHttpRequestMapper> okHttpRequestMapperProvider,
      Provider<FourthPlatformHttpResponseMapper> httpResponseMapperProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<FourthPlatformLogger> loggerProvider) {
    this.apiRequestMapperProvider = apiRequestMapperProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
    this.okHttpRequestMapperProvider = okHttpRequestMapperProvider;
    this.httpResponseMapperProvider = httpResponseMapperProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Six provider calls per get, in parameter order; if any throws, no client is made and the later
   * providers are not asked.
   */
  @Override
  public FourthPlatformHttpClient get() {
    return newInstance(apiRequestMapperProvider.get(), apiResponseMapperProvider.get(), okHttpRequestMapperProvider.get(), httpResponseMapperProvider.get(), okHttpClientProvider.get(), loggerProvider.get());
  }

  public static FourthPlatformHttpClient_Factory create(
      Provider<FourthPlatformApiRequestMapper> apiRequestMapperProvider,
      Provider<FourthPlatformApiResponseMapper> apiResponseMapperProvider,
      Provider<FourthPlatformOkHttpRequestMapper> okHttpRequestMapperProvider,
      Provider<FourthPlatformHttpResponseMapper> httpResponseMapperProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<FourthPlatformLogger> loggerProvider) {
    return new FourthPlatformHttpClient_Factory(apiRequestMapperProvider, apiResponseMapperProvider, okHttpRequestMapperProvider, httpResponseMapperProvider, okHttpClientProvider, loggerProvider);
  }

  /**
   * Arguments must follow the constructor's order; the four mapper parameters sit side by side,
   * but their distinct types keep them from being swapped.
   */
  public static FourthPlatformHttpClient newInstance(
      FourthPlatformApiRequestMapper apiRequestMapper,
      FourthPlatformApiResponseMapper apiResponseMapper,
      FourthPlatformOkHttpRequestMapper okHttpRequestMapper,
      FourthPlatformHttpResponseMapper httpResponseMapper, OkHttpClient okHttpClient,
      FourthPlatformLogger logger) {
    return new FourthPlatformHttpClient(apiRequestMapper, apiResponseMapper, okHttpRequestMapper, httpResponseMapper, okHttpClient, logger);
  }
}
