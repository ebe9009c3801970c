/*
 * Builds FinishEsimActivationFlow for Dagger from two providers: the shared flow's
 * EsimActivationFlowBL and an OpenAccountUrlToForceAReload. get() takes one value from each and
 * passes them to the constructor through newInstance.
 */
package com.elrefen.esim.domain;

import dagger.internal.Factory;

import com.elrefen.esim.adapter.OpenAccountUrlToForceAReload;

import javax.inject.Provider;

public final class FinishEsimActivationFlow_Factory implements Factory<FinishEsimActivationFlow> {
  public final Provider<EsimActivationFlowBL> blProvider;

  public final Provider<OpenAccountUrlToForceAReload> reloadProvider;

  public FinishEsimActivationFlow_Factory(Provider<EsimActivationFlowBL> blProvider,
      Provider<OpenAccountUrlToForceAReload> reloadProvider) {
    this.blProvider = blProvider;
    this.reloadProvider = reloadProvider;
  }

  @Override
  public FinishEsimActivationFlow get() {
    // The BL comes first and the reload second, matching the constructor. A new object is created
    // on each call.
    return newInstance(blProvider.get(), reloadProvider.get());
  }

  public static FinishEsimActivationFlow_Factory create(Provider<EsimActivationFlowBL> blProvider,
      Provider<OpenAccountUrlToForceAReload> reloadProvider) {
    return new FinishEsimActivationFlow_Factory(blProvider, reloadProvider);
  }

  /**
   * Builds the object directly from ready dependencies, with no providers involved.
   */
  public static FinishEsimActivationFlow newInstance(EsimActivationFlowBL bl,
      OpenAccountUrlToForceAReload reload) {
    return new FinishEsimActivationFlow(bl, reload);
  }
}
