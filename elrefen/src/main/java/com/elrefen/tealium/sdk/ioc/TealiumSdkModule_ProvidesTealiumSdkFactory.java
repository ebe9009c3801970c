/*
 * Supplies the TealiumSdk binding by calling providesTealiumSdk on a TealiumSdkModule, passing it
 * a DisabledTealiumSdk taken from a provider. The module is stored as a plain object rather than
 * behind a provider, so every get() calls the same module instance.
 */
package com.elrefen.tealium.sdk.ioc;

import dagger.internal.Factory;

import com.elrefen.tealium.sdk.DisabledTealiumSdk;
import com.elrefen.tealium.sdk.TealiumSdk;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TealiumSdkModule_ProvidesTealiumSdkFactory implements Factory<TealiumSdk> {
  public final TealiumSdkModule module;

  public final Provider<DisabledTealiumSdk> disabledTealiumSdkProvider;

  public TealiumSdkModule_ProvidesTealiumSdkFactory(TealiumSdkModule module,
      Provider<DisabledTealiumSdk> disabledTealiumSdkProvider) {
    this.module = module;
    this.disabledTealiumSdkProvider = disabledTealiumSdkProvider;
  }

  @Override
  public TealiumSdk get() {
    return providesTealiumSdk(module, disabledTealiumSdkProvider.get());
  }

  public static TealiumSdkModule_ProvidesTealiumSdkFactory create(TealiumSdkModule module,
      Provider<DisabledTealiumSdk> disabledTealiumSdkProvider) {
    return new TealiumSdkModule_ProvidesTealiumSdkFactory(module, disabledTealiumSdkProvider);
  }

  public static TealiumSdk providesTealiumSdk(TealiumSdkModule instance,
      DisabledTealiumSdk disabledSdk) {
    // checkNotNullFromProvides throws if the module method returns null, so a null SDK fails here,
    // when the binding is resolved, rather than later at its first use.
    return Preconditions.checkNotNullFromProvides(instance.providesTealiumSdk(disabledSdk));
  }
}
