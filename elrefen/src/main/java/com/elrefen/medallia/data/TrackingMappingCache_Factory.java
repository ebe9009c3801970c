/*
 * Builds TrackingMappingCache objects around a key generator taken from a provider; each get()
 * asks that provider again and wraps the result in a new cache.
 */
package com.elrefen.medallia.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingMappingCache_Factory implements Factory<TrackingMappingCache> {
  public final Provider<TrackingConfigKeyGenerator> keyGeneratorProvider;

  public TrackingMappingCache_Factory(Provider<TrackingConfigKeyGenerator> keyGeneratorProvider) {
    this.keyGeneratorProvider = keyGeneratorProvider;
  }

  @Override
  public TrackingMappingCache get() {
    // The provider is queried only here, not in the constructor, so creating the factory never
    // triggers creation of a key generator.
    return newInstance(keyGeneratorProvider.get());
  }

  public static TrackingMappingCache_Factory create(
      Provider<TrackingConfigKeyGenerator> keyGeneratorProvider) {
    return new TrackingMappingCache_Factory(keyGeneratorProvider);
  }

  public static TrackingMappingCache newInstance(TrackingConfigKeyGenerator keyGenerator) {
    return new TrackingMappingCache(keyGenerator);
  }
}
