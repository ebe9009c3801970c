/*
 * Builds TopazConfigRepository objects over a TopazApiClient, which get() fetches from its
 * provider before calling newInstance. newInstance also lets callers pass in a client they already
 * have.
 */
package com.elrefen.topaz.data;

import dagger.internal.Factory;

import com.elrefen.topaz.data.network.TopazApiClient;

import javax.inject.Provider;

public final class TopazConfigRepository_Factory implements Factory<TopazConfigRepository> {
  public final Provider<TopazApiClient> topazApiClientProvider;

  public TopazConfigRepository_Factory(Provider<TopazApiClient> topazApiClientProvider) {
    this.topazApiClientProvider = topazApiClientProvider;
  }

  @Override
  public TopazConfigRepository get() {
    // The constructor runs on every call, so this factory on its own keeps no repository between
    // calls.
    return newInstance(topazApiClientProvider.get());
  }

  public static TopazConfigRepository_Factory create(
      Provider<TopazApiClient> topazApiClientProvider) {
    return new TopazConfigRepository_Factory(topazApiClientProvider);
  }

  public static TopazConfigRepository newInstance(TopazApiClient topazApiClient) {
    return new TopazConfigRepository(topazApiClient);
  }
}
