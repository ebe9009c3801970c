/*
 * Builds FourthPlatformHeadersBuilder objects around one XCorrelatorProvider, which is resolved
 * from the held provider on each get and passed to the constructor through newInstance.
 */
package com.elrefen.fourthplatform.apiclient.client;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FourthPlatformHeadersBuilder_Factory implements Factory<FourthPlatformHeadersBuilder> {
  /**
   * XCorrelatorProvider_Factory builds this type with an empty constructor, so it adds no further
   * dependencies to the headers builder.
   */
  public final Provider<XCorrelatorProvider> correlatorProvider;

  public FourthPlatformHeadersBuilder_Factory(Provider<XCorrelatorProvider> correlatorProvider) {
    this.correlatorProvider = correlatorProvider;
  }

  @Override
  public FourthPlatformHeadersBuilder get() {
    return newInstance(correlatorProvider.get());
  }

  public static FourthPlatformHeadersBuilder_Factory create(
      Provider<XCorrelatorProvider> correlatorProvider) {
    return new FourthPlatformHeadersBuilder_Factory(correlatorProvider);
  }

  public static FourthPlatformHeadersBuilder newInstance(XCorrelatorProvider correlatorProvider) {
    return new FourthPlatformHeadersBuilder(correlatorProvider);
  }
}
