/*
 * Builds StartDownloadingEsimActivationFlow for Dagger from an EsimActivationFlowBL provider.
 * create stores the provider, and each get() call passes a freshly provided BL to newInstance.
 */
package com.elrefen.esim.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartDownloadingEsimActivationFlow_Factory implements Factory<StartDownloadingEsimActivationFlow> {
  public final Provider<EsimActivationFlowBL> blProvider;

  public StartDownloadingEsimActivationFlow_Factory(Provider<EsimActivationFlowBL> blProvider) {
    this.blProvider = blProvider;
  }

  @Override
  public StartDownloadingEsimActivationFlow get() {
    // Returns a new object on every call; any sharing of the BL depends on the provider.
    return newInstance(blProvider.get());
  }

  public static StartDownloadingEsimActivationFlow_Factory create(
      Provider<EsimActivationFlowBL> blProvider) {
    return new StartDownloadingEsimActivationFlow_Factory(blProvider);
  }

  public static StartDownloadingEsimActivationFlow newInstance(EsimActivationFlowBL bl) {
    return new StartDownloadingEsimActivationFlow(bl);
  }
}
