/*
 * Dagger Factory for SecureRandomWrapper: each get asks the stored provider for a SecureRandom and
 * wraps it via newInstance, so every call yields a new wrapper.
 */
package com.elrefen.commons.security;

import dagger.internal.Factory;

import java.security.SecureRandom;

import javax.inject.Provider;

public final class SecureRandomWrapper_Factory implements Factory<SecureRandomWrapper> {
  public final Provider<SecureRandom> secureRandomProvider;

  public SecureRandomWrapper_Factory(Provider<SecureRandom> secureRandomProvider) {
    this.secureRandomProvider = secureRandomProvider;
  }

  @Override
  public SecureRandomWrapper get() {
    return newInstance(secureRandomProvider.get());
  }

  /**
   * Static equivalent of the public constructor, taking the same provider.
   */
  public static SecureRandomWrapper_Factory create(Provider<SecureRandom> secureRandomProvider) {
    return new SecureRandomWrapper_Factory(secureRandomProvider);
  }

  public static SecureRandomWrapper newInstance(SecureRandom secureRandom) {
    return new SecureRandomWrapper(secureRandom);
  }
}
