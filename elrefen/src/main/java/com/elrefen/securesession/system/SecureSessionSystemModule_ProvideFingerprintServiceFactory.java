/*
 * Supplies the BiometricService binding by calling the module's provideFingerprintService with a
 * lazy handle to AndroidBiometricService, so that service is built only if the module asks for it.
 * Each get wraps the provider in a new Lazy.
 */
package com.elrefen.securesession.system;

import dagger.internal.Factory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecureSessionSystemModule_ProvideFingerprintServiceFactory implements Factory<BiometricService> {
  public final SecureSessionSystemModule module;

  public final Provider<AndroidBiometricService> biometricServiceProvider;

  public SecureSessionSystemModule_ProvideFingerprintServiceFactory(
      SecureSessionSystemModule module,
      Provider<AndroidBiometricService> biometricServiceProvider) {
    this.module = module;
    this.biometricServiceProvider = biometricServiceProvider;
  }

  @Override
  public BiometricService get() {
    // DoubleCheck.lazy delays the provider call until get is first called on the Lazy, and that
    // Lazy then returns the same instance on later calls.
    return provideFingerprintService(module, DoubleCheck.lazy(biometricServiceProvider));
  }

  public static SecureSessionSystemModule_ProvideFingerprintServiceFactory create(
      SecureSessionSystemModule module,
      Provider<AndroidBiometricService> biometricServiceProvider) {
    return new SecureSessionSystemModule_ProvideFingerprintServiceFactory(module, biometricServiceProvider);
  }

  public static BiometricService provideFingerprintService(SecureSessionSystemModule instance,
      Lazy<AndroidBiometricService> biometricServiceLazy) {
    // A null from the module method is rejected with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFingerprintService(biometricServiceLazy));
  }
}
