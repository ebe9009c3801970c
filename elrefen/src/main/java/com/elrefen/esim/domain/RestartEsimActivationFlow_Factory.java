/*
 * Builds RestartEsimActivationFlow for Dagger from an EsimActivationFlowBL provider. get() passes
 * the provided BL to the constructor through newInstance.
 */
package com.elrefen.esim.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestartEsimActivationFlow_Factory implements Factory<RestartEsimActivationFlow> {
  public final Provider<EsimActivationFlowBL> blProvider;

  public RestartEsimActivationFlow_Factory(Provider<EsimActivationFlowBL> blProvider) {
    this.blProvider = blProvider;
  }

  @Override
  public RestartEsimActivationFlow get() {
    // Each call fetches a BL and creates a new object, with nothing cached here.
    return newInstance(blProvider.get());
  }

  public static RestartEsimActivationFlow_Factory create(Provider<EsimActivationFlowBL> blProvider) {
    return new RestartEsimActivationFlow_Factory(blProvider);
  }

  public static RestartEsimActivationFlow newInstance(EsimActivationFlowBL bl) {
    return new RestartEsimActivationFlow(bl);
  }
}
