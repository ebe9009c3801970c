/*
 * Creates FourthPlatformApiResponseMapper objects from a MoshiJson provider and a
 * FourthPlatformLogger provider; get resolves both, JSON first, and newInstance passes them to the
 * constructor, giving a new mapper on each call.
 */
package com.elrefen.fourthplatform.apiclient.client;

import dagger.internal.Factory;

import com.elrefen.fourthplatform.apiclient.FourthPlatformLogger;
import com.elrefen.json.MoshiJson;

import javax.inject.Provider;

public final class FourthPlatformApiResponseMapper_Factory implements Factory<FourthPlatformApiResponseMapper> {
  public final Provider<MoshiJson> jsonProvider;

  /**
   * Same logger type that the request sender and HTTP client factories take;
   * FourthPlatformLogger_Factory builds it with no arguments.
   */
  public final Provider<FourthPlatformLogger> loggerProvider;

  public FourthPlatformApiResponseMapper_Factory(Provider<MoshiJson> jsonProvider,
      Provider<FourthPlatformLogger> loggerProvider) {
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FourthPlatformApiResponseMapper get() {
    return newInstance(jsonProvider.get(), loggerProvider.get());
  }

  public static FourthPlatformApiResponseMapper_Factory create(Provider<MoshiJson> jsonProvider,
      Provider<FourthPlatformLogger> loggerProvider) {
    return new FourthPlatformApiResponseMapper_Factory(jsonProvider, loggerProvider);
  }

  public static FourthPlatformApiResponseMapper newInstance(MoshiJson json,
      FourthPlatformLogger logger) {
    return new FourthPlatformApiResponseMapper(json, logger);
  }
}
