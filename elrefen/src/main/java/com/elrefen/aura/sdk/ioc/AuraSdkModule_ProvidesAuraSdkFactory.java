/*
 * Dagger factory that binds the AuraSdk interface through AuraSdkModule.providesAuraSdk, whose
 * only input is a DisabledAuraSdk taken from the provider on each get. The static providesAuraSdk
 * wraps the module's result in Preconditions.checkNotNullFromProvides, so a null from the module
 * fails at injection time instead of reaching the classes that use it.
 */
package com.elrefen.aura.sdk.ioc;

import dagger.internal.Factory;

import com.elrefen.aura.sdk.AuraSdk;
import com.elrefen.aura.sdk.DisabledAuraSdk;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuraSdkModule_ProvidesAuraSdkFactory implements Factory<AuraSdk> {
  public final AuraSdkModule module;

  public final Provider<DisabledAuraSdk> sdkProvider;

  public AuraSdkModule_ProvidesAuraSdkFactory(AuraSdkModule module,
      Provider<DisabledAuraSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public AuraSdk get() {
    return providesAuraSdk(module, sdkProvider.get());
  }

  public static AuraSdkModule_ProvidesAuraSdkFactory create(AuraSdkModule module,
      Provider<DisabledAuraSdk> sdkProvider) {
    return new AuraSdkModule_ProvidesAuraSdkFactory(module, sdkProvider);
  }

  public static AuraSdk providesAuraSdk(AuraSdkModule instance, DisabledAuraSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.providesAuraSdk(sdk));
  }
}
