/*
 * Builds FourthPlatformOkHttpRequestMapper objects around one RequestBodyFactory, which get
 * resolves from its provider on every call before passing it to the constructor through
 * newInstance.
 */
package com.elrefen.fourthplatform.apiclient.client;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FourthPlatformOkHttpRequestMapper_Factory implements Factory<FourthPlatformOkHttpRequestMapper> {
  /**
   * RequestBodyFactory has a no-argument constructor, per RequestBodyFactory_Factory, so this is
   * the mapper's only dependency.
   */
  public final Provider<RequestBodyFactory> requestBodyFactoryProvider;

  public FourthPlatformOkHttpRequestMapper_Factory(
      Provider<RequestBodyFactory> requestBodyFactoryProvider) {
    this.requestBodyFactoryProvider = requestBodyFactoryProvider;
  }

  @Override
  public FourthPlatformOkHttpRequestMapper get() {
    return newInstance(requestBodyFactoryProvider.get());
  }

  public static FourthPlatformOkHttpRequestMapper_Factory create(
      Provider<RequestBodyFactory> requestBodyFactoryProvider) {
    return new FourthPlatformOkHttpRequestMapper_Factory(requestBodyFactoryProvider);
  }

  public static FourthPlatformOkHttpRequestMapper newInstance(
      RequestBodyFactory requestBodyFactory) {
    return new FourthPlatformOkHttpRequestMapper(requestBodyFactory);
  }
}
