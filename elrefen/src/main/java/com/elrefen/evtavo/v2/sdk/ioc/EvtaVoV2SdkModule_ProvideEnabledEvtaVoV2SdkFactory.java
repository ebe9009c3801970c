/*
 * Dagger factory that asks EvtaVoV2SdkModule for the EvtaVoV2Sdk binding and passes the module
 * method an EnabledEvtaVoV2Sdk taken from a provider on each get().
 */
package com.elrefen.evtavo.v2.sdk.ioc;

import dagger.internal.Factory;

import com.elrefen.evtavo.v2.sdk.EnabledEvtaVoV2Sdk;
import com.elrefen.evtavo.v2.sdk.EvtaVoV2Sdk;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the EvtaVoV2Sdk chosen by the module method, which receives the enabled
 * implementation.
 */
public final class EvtaVoV2SdkModule_ProvideEnabledEvtaVoV2SdkFactory
    implements Factory<EvtaVoV2Sdk> {
  public final EvtaVoV2SdkModule module;

  public final Provider<EnabledEvtaVoV2Sdk> enabledSdkProvider;

  public EvtaVoV2SdkModule_ProvideEnabledEvtaVoV2SdkFactory(
      EvtaVoV2SdkModule module, Provider<EnabledEvtaVoV2Sdk> enabledSdkProvider) {
    this.module = module;
    this.enabledSdkProvider = enabledSdkProvider;
  }

  @Override
  public EvtaVoV2Sdk get() {
    // The enabled sdk is fetched first and then handed to the module method, so whether each get()
    // sees a new enabled instance depends on that provider.
    EnabledEvtaVoV2Sdk sdk = enabledSdkProvider.get();
    return provideEnabledEvtaVoV2Sdk(module, sdk);
  }

  public static EvtaVoV2SdkModule_ProvideEnabledEvtaVoV2SdkFactory create(
      EvtaVoV2SdkModule module,
      Provider<EnabledEvtaVoV2Sdk> enabledSdkProvider) {
    return new EvtaVoV2SdkModule_ProvideEnabledEvtaVoV2SdkFactory(module, enabledSdkProvider);
  }

  public static EvtaVoV2Sdk provideEnabledEvtaVoV2Sdk(EvtaVoV2SdkModule instance,
      EnabledEvtaVoV2Sdk sdk) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this binding never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideEnabledEvtaVoV2Sdk(sdk));
  }
}
