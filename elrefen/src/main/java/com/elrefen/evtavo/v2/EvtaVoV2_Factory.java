package com.elrefen.evtavo.v2;

import dagger.internal.Factory;

import com.elrefen.evtavo.v2.sdk.EvtaVoV2Sdk;

import javax.inject.Provider;

public final class EvtaVoV2_Factory implements Factory<EvtaVoV2> {
  public final Provider<EvtaVoV2Sdk> sdkProvider;

  public EvtaVoV2_Factory(Provider<EvtaVoV2Sdk> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  @Override
  public EvtaVoV2 get() {
    // Builds a new EvtaVoV2 per call, while the SDK may be shared or not depending on its
    // provider's scope.
    return newInstance(sdkProvider.get());
  }

  public static EvtaVoV2_Factory create(Provider<EvtaVoV2Sdk> sdkProvider) {
    return new EvtaVoV2_Factory(sdkProvider);
  }

  public static EvtaVoV2 newInstance(EvtaVoV2Sdk sdk) {
    return new EvtaVoV2(sdk);
  }
}
