/*
 * Dagger Factory for RandomWindowTimeGenerator: each get takes a SecureRandomWrapper from the
 * stored provider and hands it to newInstance, so every call returns a new generator.
 */
package com.elrefen.commons.random;

import dagger.internal.Factory;

import com.elrefen.commons.security.SecureRandomWrapper;

import javax.inject.Provider;

public final class RandomWindowTimeGenerator_Factory implements Factory<RandomWindowTimeGenerator> {
  public final Provider<SecureRandomWrapper> secureRandomWrapperProvider;

  public RandomWindowTimeGenerator_Factory(Provider<SecureRandomWrapper> secureRandomWrapperProvider) {
    this.secureRandomWrapperProvider = secureRandomWrapperProvider;
  }

  @Override
  public RandomWindowTimeGenerator get() {
    return newInstance(secureRandomWrapperProvider.get());
  }

  /**
   * Static equivalent of the public constructor.
   */
  public static RandomWindowTimeGenerator_Factory create(
      Provider<SecureRandomWrapper> secureRandomWrapperProvider) {
    return new RandomWindowTimeGenerator_Factory(secureRandomWrapperProvider);
  }

  /**
   * Builds a generator directly from a wrapper the caller already has, skipping the provider.
   */
  public static RandomWindowTimeGenerator newInstance(SecureRandomWrapper secureRandom) {
    return new RandomWindowTimeGenerator(secureRandom);
  }
}
