/*
 * Builds AndroidBiometricService for Dagger from a KeyguardManager and a
 * BiometricGenericHardwareService, both taken from providers when get runs. create stores the two
 * providers, and get resolves them and calls newInstance, which invokes the constructor.
 */
package com.elrefen.securesession.system;

import dagger.internal.Factory;

import android.app.KeyguardManager;

import javax.inject.Provider;

public final class AndroidBiometricService_Factory implements Factory<AndroidBiometricService> {
  public final Provider<KeyguardManager> keyguardManagerProvider;

  public final Provider<BiometricGenericHardwareService> hardwareServiceProvider;

  public AndroidBiometricService_Factory(
      Provider<KeyguardManager> keyguardManagerProvider,
      Provider<BiometricGenericHardwareService> hardwareServiceProvider) {
    this.keyguardManagerProvider = keyguardManagerProvider;
    this.hardwareServiceProvider = hardwareServiceProvider;
  }

  @Override
  public AndroidBiometricService get() {
    // The KeyguardManager is resolved before the hardware service, in the same order as the
    // constructor's parameters.
    return newInstance(keyguardManagerProvider.get(), hardwareServiceProvider.get());
  }

  public static AndroidBiometricService_Factory create(
      Provider<KeyguardManager> keyguardManagerProvider,
      Provider<BiometricGenericHardwareService> hardwareServiceProvider) {
    return new AndroidBiometricService_Factory(keyguardManagerProvider, hardwareServiceProvider);
  }

  public static AndroidBiometricService newInstance(
      KeyguardManager keyguardManager, BiometricGenericHardwareService hardwareService) {
    // Static path that get uses, which can also be called with concrete instances and no
    // providers.
    return new AndroidBiometricService(keyguardManager, hardwareService);
  }
}
