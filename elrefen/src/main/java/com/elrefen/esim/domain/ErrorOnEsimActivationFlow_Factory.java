/*
 * Builds ErrorOnEsimActivationFlow objects for Dagger from the EsimActivationFlowBL its provider
 * supplies. This factory keeps no instance of its own, so whether objects share one BL depends on
 * how that provider behaves.
 */
package com.elrefen.esim.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorOnEsimActivationFlow_Factory implements Factory<ErrorOnEsimActivationFlow> {
  public final Provider<EsimActivationFlowBL> blProvider;

  public ErrorOnEsimActivationFlow_Factory(Provider<EsimActivationFlowBL> blProvider) {
    this.blProvider = blProvider;
  }

  @Override
  public ErrorOnEsimActivationFlow get() {
    // Asks the provider for a BL and builds a new object on every call.
    return newInstance(blProvider.get());
  }

  public static ErrorOnEsimActivationFlow_Factory create(
      Provider<EsimActivationFlowBL> blProvider) {
    return new ErrorOnEsimActivationFlow_Factory(blProvider);
  }

  public static ErrorOnEsimActivationFlow newInstance(EsimActivationFlowBL bl) {
    return new ErrorOnEsimActivationFlow(bl);
  }
}
