/*
 * Supplies BiometricGenericHardwareService to Dagger by passing the Context from its provider into
 * the constructor each time get is called.
 */
package com.elrefen.securesession.system;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class BiometricGenericHardwareService_Factory implements Factory<BiometricGenericHardwareService> {
  public final Provider<Context> contextProvider;

  public BiometricGenericHardwareService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricGenericHardwareService get() {
    // The Context is fetched on every call, so each service receives whatever Context the provider
    // returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static BiometricGenericHardwareService_Factory create(
      Provider<Context> contextProvider) {
    return new BiometricGenericHardwareService_Factory(contextProvider);
  }

  public static BiometricGenericHardwareService newInstance(Context context) {
    return new BiometricGenericHardwareService(context);
  }
}
