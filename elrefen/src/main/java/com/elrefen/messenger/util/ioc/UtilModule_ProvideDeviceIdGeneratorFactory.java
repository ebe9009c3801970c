/*
 * Dagger factory for DeviceIdGenerator. get() takes a Context from its provider and calls
 * UtilModule.provideDeviceIdGenerator, which reads the Android ID and builds a new generator on
 * each call. The static provideDeviceIdGenerator does the same with a context passed in directly.
 */
package com.elrefen.messenger.util.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.messenger.util.DeviceIdGenerator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_ProvideDeviceIdGeneratorFactory implements Factory<DeviceIdGenerator> {
  public final UtilModule module;

  public final Provider<Context> contextProvider;

  public UtilModule_ProvideDeviceIdGeneratorFactory(UtilModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceIdGenerator get() {
    // A null result from the module makes checkNotNullFromProvides throw instead of returning it.
    return Preconditions.checkNotNullFromProvides(module.provideDeviceIdGenerator(contextProvider.get()));
  }

  public static UtilModule_ProvideDeviceIdGeneratorFactory create(UtilModule module,
      Provider<Context> contextProvider) {
    return new UtilModule_ProvideDeviceIdGeneratorFactory(module, contextProvider);
  }

  public static DeviceIdGenerator provideDeviceIdGenerator(UtilModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceIdGenerator(context));
  }
}
