/*
 * Dagger factory for StartTopaz, which needs both the TopazSdk and the TopazConfigRepository.
 * create stores the two providers. get resolves each of them and hands both to newInstance, which
 * is also the entry point when the caller already holds the dependencies.
 */
package com.elrefen.topaz.domain;

import dagger.internal.Factory;

import com.elrefen.topaz.TopazSdk;
import com.elrefen.topaz.data.TopazConfigRepository;

import javax.inject.Provider;

public final class StartTopaz_Factory implements Factory<StartTopaz> {
  public final Provider<TopazSdk> topazSdkProvider;

  public final Provider<TopazConfigRepository> topazConfigRepositoryProvider;

  public StartTopaz_Factory(Provider<TopazSdk> topazSdkProvider, Provider<TopazConfigRepository> topazConfigRepositoryProvider) {
    this.topazSdkProvider = topazSdkProvider;
    this.topazConfigRepositoryProvider = topazConfigRepositoryProvider;
  }

  @Override
  public StartTopaz get() {
    // Both providers are resolved in argument order, the SDK first and then the repository, and
    // each call yields a new StartTopaz.
    return newInstance(topazSdkProvider.get(), topazConfigRepositoryProvider.get());
  }

  public static StartTopaz_Factory create(Provider<TopazSdk> topazSdkProvider, Provider<TopazConfigRepository> topazConfigRepositoryProvider) {
    return new StartTopaz_Factory(topazSdkProvider, topazConfigRepositoryProvider);
  }

  /**
   * The argument order has to match the StartTopaz constructor: SDK first, then repository.
   */
  public static StartTopaz newInstance(TopazSdk topazSdk, TopazConfigRepository topazConfigRepository) {
    return new StartTopaz(topazSdk, topazConfigRepository);
  }
}
