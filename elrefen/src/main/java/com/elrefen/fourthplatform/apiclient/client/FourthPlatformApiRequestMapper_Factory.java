/*
 * Provides FourthPlatformApiRequestMapper objects built from a FourthPlatformUrlBuilder, a
 * FourthPlatformHeadersBuilder and a MoshiJson instance. The three providers are resolved in that
 * order on each get and handed to newInstance, which calls the mapper's constructor. The factories
 * below show that the URL builder's constructor takes no arguments and the headers builder's takes
 * an XCorrelatorProvider.
 */
package com.elrefen.fourthplatform.apiclient.client;

import dagger.internal.Factory;

import com.elrefen.json.MoshiJson;

import javax.inject.Provider;

public final class FourthPlatformApiRequestMapper_Factory implements Factory<FourthPlatformApiRequestMapper> {
  public final Provider<FourthPlatformUrlBuilder> urlBuilderProvider;

  public final Provider<FourthPlatformHeadersBuilder> headersBuilderProvider;

  /**
   * JSON helper from the app's json package; the response mapper factory takes the same type.
   */
  public final Provider<MoshiJson> jsonProvider;

  public FourthPlatformApiRequestMapper_Factory(Provider<FourthPlatformUrlBuilder> urlBuilderProvider,
      Provider<FourthPlatformHeadersBuilder> headersBuilderProvider,
      Provider<MoshiJson> jsonProvider) {
    this.urlBuilderProvider = urlBuilderProvider;
    this.headersBuilderProvider = headersBuilderProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public FourthPlatformApiRequestMapper get() {
    return newInstance(urlBuilderProvider.get(), headersBuilderProvider.get(), jsonProvider.get());
  }

  public static FourthPlatformApiRequestMapper_Factory create(
      Provider<FourthPlatformUrlBuilder> urlBuilderProvider,
      Provider<FourthPlatformHeadersBuilder> headersBuilderProvider,
      Provider<MoshiJson> jsonProvider) {
    return new FourthPlatformApiRequestMapper_Factory(urlBuilderProvider, headersBuilderProvider, jsonProvider);
  }

  public static FourthPlatformApiRequestMapper newInstance(FourthPlatformUrlBuilder urlBuilder,
      FourthPlatformHeadersBuilder headersBuilder, MoshiJson json) {
    return new FourthPlatformApiRequestMapper(urlBuilder, headersBuilder, json);
  }
}
