/*
 * Supplies AddTopModeHomeUrls instances to Dagger, each built around a TopModeHomeUrlsBL taken
 * from the stored provider.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddTopModeHomeUrls_Factory implements Factory<AddTopModeHomeUrls> {
  public final Provider<TopModeHomeUrlsBL> topModeHomeUrlsBLProvider;

  public AddTopModeHomeUrls_Factory(Provider<TopModeHomeUrlsBL> topModeHomeUrlsBLProvider) {
    this.topModeHomeUrlsBLProvider = topModeHomeUrlsBLProvider;
  }

  @Override
  public AddTopModeHomeUrls get() {
    // The provider is asked on every get(), and a new AddTopModeHomeUrls wraps whatever it
    // returns.
    return newInstance(topModeHomeUrlsBLProvider.get());
  }

  public static AddTopModeHomeUrls_Factory create(
      Provider<TopModeHomeUrlsBL> topModeHomeUrlsBLProvider) {
    return new AddTopModeHomeUrls_Factory(topModeHomeUrlsBLProvider);
  }

  /**
   * Builds the object directly when a TopModeHomeUrlsBL is already available.
   */
  public static AddTopModeHomeUrls newInstance(TopModeHomeUrlsBL topModeHomeUrlsBL) {
    return new AddTopModeHomeUrls(topModeHomeUrlsBL);
  }
}
