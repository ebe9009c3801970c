/*
 * Adapts EvtaVoSdkModule to Dagger's Factory interface. get() takes a DisabledEvtaVoSdk from its
 * provider and passes it to the module's provideEvtaVo, whose non-null result becomes the
 * EvtaVoSdk binding.
 */
package com.elrefen.evtavo.sdk.ioc;

import dagger.internal.Factory;

import com.elrefen.evtavo.sdk.DisabledEvtaVoSdk;
import com.elrefen.evtavo.sdk.EvtaVoSdk;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvtaVoSdkModule_ProvideEvtaVoFactory implements Factory<EvtaVoSdk> {
  public final EvtaVoSdkModule module;

  public final Provider<DisabledEvtaVoSdk> disabledSdkProvider;

  public EvtaVoSdkModule_ProvideEvtaVoFactory(EvtaVoSdkModule module,
      Provider<DisabledEvtaVoSdk> disabledSdkProvider) {
    this.module = module;
    this.disabledSdkProvider = disabledSdkProvider;
  }

  @Override
  public EvtaVoSdk get() {
    // The disabled SDK provider is queried on every call before the module runs, so that
    // provider's scope decides whether the module sees a fresh object each time.
    return provideEvtaVo(module, disabledSdkProvider.get());
  }

  public static EvtaVoSdkModule_ProvideEvtaVoFactory create(
      EvtaVoSdkModule module, Provider<DisabledEvtaVoSdk> disabledSdkProvider) {
    return new EvtaVoSdkModule_ProvideEvtaVoFactory(module, disabledSdkProvider);
  }

  /**
   * Static, so code holding a module and a disabled SDK can get the binding without a factory,
   * with the same null check.
   */
  public static EvtaVoSdk provideEvtaVo(EvtaVoSdkModule instance,
      DisabledEvtaVoSdk disabledSdk) {
    // A null result from the module method throws here at once, so get() never hands null to
    // whoever depends on EvtaVoSdk.
    return Preconditions.checkNotNullFromProvides(instance.provideEvtaVo(disabledSdk));
  }
}
