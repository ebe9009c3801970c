/*
 * Builds InitIfNeededEsimActivationFlow for Dagger from an EsimActivationFlowBL provider. create
 * only stores the provider, and get() builds the object.
 */
package com.elrefen.esim.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitIfNeededEsimActivationFlow_Factory implements Factory<InitIfNeededEsimActivationFlow> {
  public final Provider<EsimActivationFlowBL> blProvider;

  public InitIfNeededEsimActivationFlow_Factory(Provider<EsimActivationFlowBL> blProvider) {
    this.blProvider = blProvider;
  }

  @Override
  public InitIfNeededEsimActivationFlow get() {
    // Fetches a BL and returns a new object on each call, with nothing cached here.
    return newInstance(blProvider.get());
  }

  public static InitIfNeededEsimActivationFlow_Factory create(
      Provider<EsimActivationFlowBL> blProvider) {
    return new InitIfNeededEsimActivationFlow_Factory(blProvider);
  }

  public static InitIfNeededEsimActivationFlow newInstance(EsimActivationFlowBL bl) {
    return new InitIfNeededEsimActivationFlow(bl);
  }
}
