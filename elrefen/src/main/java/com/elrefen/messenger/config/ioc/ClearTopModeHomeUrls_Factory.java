/*
 * Supplies ClearTopModeHomeUrls instances to Dagger, each built around a TopModeHomeUrlsBL
 * obtained from the stored provider.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearTopModeHomeUrls_Factory implements Factory<ClearTopModeHomeUrls> {
  public final Provider<TopModeHomeUrlsBL> topModeHomeUrlsBLProvider;

  public ClearTopModeHomeUrls_Factory(Provider<TopModeHomeUrlsBL> topModeHomeUrlsBLProvider) {
    this.topModeHomeUrlsBLProvider = topModeHomeUrlsBLProvider;
  }

  @Override
  public ClearTopModeHomeUrls get() {
    // The provider is resolved at every call, never cached here, and each result goes into a fresh
    // ClearTopModeHomeUrls.
    return newInstance(topModeHomeUrlsBLProvider.get());
  }

  public static ClearTopModeHomeUrls_Factory create(
      Provider<TopModeHomeUrlsBL> topModeHomeUrlsBLProvider) {
    return new ClearTopModeHomeUrls_Factory(topModeHomeUrlsBLProvider);
  }

  /**
   * Lets callers that already hold a TopModeHomeUrlsBL skip the provider.
   */
  public static ClearTopModeHomeUrls newInstance(TopModeHomeUrlsBL topModeHomeUrlsBL) {
    return new ClearTopModeHomeUrls(topModeHomeUrlsBL);
  }
}
