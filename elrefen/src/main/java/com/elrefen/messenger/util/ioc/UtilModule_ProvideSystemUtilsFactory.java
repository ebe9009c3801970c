/*
 * Dagger factory for SystemUtils. get() resolves a Context and then a DeviceName from their
 * providers and hands both to UtilModule.provideSystemUtils, rejecting a null result. create()
 * stores the providers, while the static provideSystemUtils takes already resolved values and
 * applies the same check.
 */
package com.elrefen.messenger.util.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.jaredrummler.android.device.DeviceName;
import com.elrefen.messenger.util.SystemUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_ProvideSystemUtilsFactory implements Factory<SystemUtils> {
  public final UtilModule module;

  public final Provider<Context> contextProvider;

  public final Provider<DeviceName> deviceNameProvider;

  public UtilModule_ProvideSystemUtilsFactory(UtilModule module, Provider<Context> contextProvider,
      Provider<DeviceName> deviceNameProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceNameProvider = deviceNameProvider;
  }

  @Override
  public SystemUtils get() {
    // Each call resolves both providers again and builds a new SystemUtils, because the module
    // method always uses new.
    return Preconditions.checkNotNullFromProvides(module.provideSystemUtils(contextProvider.get(), deviceNameProvider.get()));
  }

  public static UtilModule_ProvideSystemUtilsFactory create(UtilModule module,
      Provider<Context> contextProvider, Provider<DeviceName> deviceNameProvider) {
    return new UtilModule_ProvideSystemUtilsFactory(module, contextProvider, deviceNameProvider);
  }

  /**
   * Lets a caller skip the providers when it already has the context and the DeviceName.
   */
  public static SystemUtils provideSystemUtils(UtilModule instance, Context context,
      DeviceName deviceName) {
    return Preconditions.checkNotNullFromProvides(instance.provideSystemUtils(context, deviceName));
  }
}
