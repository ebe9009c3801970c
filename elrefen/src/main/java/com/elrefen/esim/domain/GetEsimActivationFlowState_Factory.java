/*
 * Builds GetEsimActivationFlowState for Dagger from the EsimActivationFlowBL that its provider
 * supplies. get() asks the provider every time it is called.
 */
package com.elrefen.esim.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEsimActivationFlowState_Factory implements Factory<GetEsimActivationFlowState> {
  public final Provider<EsimActivationFlowBL> blProvider;

  public GetEsimActivationFlowState_Factory(Provider<EsimActivationFlowBL> blProvider) {
    this.blProvider = blProvider;
  }

  @Override
  public GetEsimActivationFlowState get() {
    // Creates a new object on every call; the provider decides whether the BL is shared.
    return newInstance(blProvider.get());
  }

  public static GetEsimActivationFlowState_Factory create(Provider<EsimActivationFlowBL> blProvider) {
    return new GetEsimActivationFlowState_Factory(blProvider);
  }

  public static GetEsimActivationFlowState newInstance(EsimActivationFlowBL bl) {
    return new GetEsimActivationFlowState(bl);
  }
}
