/*
 * Dagger factory that builds a GetTopModeHomeUrls around a TopModeHomeUrlsBL taken from a
 * Provider.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTopModeHomeUrls_Factory implements Factory<GetTopModeHomeUrls> {
  public final Provider<TopModeHomeUrlsBL> topModeHomeUrlsBLProvider;

  public GetTopModeHomeUrls_Factory(
      Provider<TopModeHomeUrlsBL> topModeHomeUrlsBLProvider) {
    this.topModeHomeUrlsBLProvider = topModeHomeUrlsBLProvider;
  }

  @Override
  public GetTopModeHomeUrls get() {
    // The provider is queried on each get, so whether instances share one BL depends on how that
    // provider is bound.
    return newInstance(topModeHomeUrlsBLProvider.get());
  }

  public static GetTopModeHomeUrls_Factory create(
      Provider<TopModeHomeUrlsBL> topModeHomeUrlsBLProvider) {
    // Unlike the factories with no arguments, each create call returns a new factory wrapping the
    // given provider.
    return new GetTopModeHomeUrls_Factory(topModeHomeUrlsBLProvider);
  }

  public static GetTopModeHomeUrls newInstance(TopModeHomeUrlsBL topModeHomeUrlsBL) {
    return new GetTopModeHomeUrls(topModeHomeUrlsBL);
  }
}
