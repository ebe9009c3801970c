package com.elrefen.evtavo;

import dagger.internal.Factory;

import com.elrefen.evtavo.adapter.IsSDKAccepted;
import com.elrefen.evtavo.sdk.EvtaVoSdk;

import javax.inject.Provider;

public final class EvtaVo_Factory implements Factory<EvtaVo> {
  public final Provider<IsSDKAccepted> isSdkAcceptedProvider;

  public final Provider<EvtaVoSdk> sdkProvider;

  public EvtaVo_Factory(
      Provider<IsSDKAccepted> isSdkAcceptedProvider, Provider<EvtaVoSdk> sdkProvider) {
    this.isSdkAcceptedProvider = isSdkAcceptedProvider;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public EvtaVo get() {
    // Both providers are queried on every call, acceptance check first and then the SDK. Every
    // call returns a new EvtaVo, even when the providers hand back shared instances.
    return newInstance(isSdkAcceptedProvider.get(), sdkProvider.get());
  }

  public static EvtaVo_Factory create(
      Provider<IsSDKAccepted> isSdkAcceptedProvider, Provider<EvtaVoSdk> sdkProvider) {
    return new EvtaVo_Factory(isSdkAcceptedProvider, sdkProvider);
  }

  public static EvtaVo newInstance(IsSDKAccepted isSdkAccepted, EvtaVoSdk sdk) {
    return new EvtaVo(isSdkAccepted, sdk);
  }
}
