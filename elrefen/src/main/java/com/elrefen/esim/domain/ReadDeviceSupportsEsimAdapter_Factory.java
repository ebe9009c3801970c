/*
 * Builds ReadDeviceSupportsEsimAdapter for Dagger from an EsimRepository provider. Unlike most of
 * its neighbours, it does not depend on EsimActivationFlowBL.
 */
package com.elrefen.esim.domain;

import dagger.internal.Factory;

import com.elrefen.esim.data.EsimRepository;

import javax.inject.Provider;

public final class ReadDeviceSupportsEsimAdapter_Factory implements Factory<ReadDeviceSupportsEsimAdapter> {
  public final Provider<EsimRepository> esimRepositoryProvider;

  public ReadDeviceSupportsEsimAdapter_Factory(Provider<EsimRepository> esimRepositoryProvider) {
    this.esimRepositoryProvider = esimRepositoryProvider;
  }

  @Override
  public ReadDeviceSupportsEsimAdapter get() {
    // Fetches a repository from the provider on each call and wraps it in a new adapter.
    return newInstance(esimRepositoryProvider.get());
  }

  public static ReadDeviceSupportsEsimAdapter_Factory create(
      Provider<EsimRepository> esimRepositoryProvider) {
    return new ReadDeviceSupportsEsimAdapter_Factory(esimRepositoryProvider);
  }

  /**
   * Builds the adapter directly from a repository, with no providers involved.
   */
  public static ReadDeviceSupportsEsimAdapter newInstance(EsimRepository esimRepository) {
    return new ReadDeviceSupportsEsimAdapter(esimRepository);
  }
}
