/*
 * Dagger factory that creates UpdateTopazSession from a TopazSdk and a TopazConfigRepository. It
 * uses the same two providers as the StartTopaz factory. get resolves the SDK provider and then
 * the repository provider, and passes the results to newInstance, which calls the constructor
 * directly.
 */
package com.elrefen.topaz.domain;

import dagger.internal.Factory;

import com.elrefen.topaz.TopazSdk;
import com.elrefen.topaz.data.TopazConfigRepository;

import javax.inject.Provider;

public final class UpdateTopazSession_Factory implements Factory<UpdateTopazSession> {
  public final Provider<TopazSdk> topazSdkProvider;

  public final Provider<TopazConfigRepository> topazConfigRepositoryProvider;

  public UpdateTopazSession_Factory(Provider<TopazSdk> topazSdkProvider, Provider<TopazConfigRepository> topazConfigRepositoryProvider) {
    this.topazSdkProvider = topazSdkProvider;
    this.topazConfigRepositoryProvider = topazConfigRepositoryProvider;
  }

  @Override
  public UpdateTopazSession get() {
    // No instance is kept, so repeated get calls produce distinct UpdateTopazSession objects.
    return newInstance(topazSdkProvider.get(), topazConfigRepositoryProvider.get());
  }

  public static UpdateTopazSession_Factory create(Provider<TopazSdk> topazSdkProvider, Provider<TopazConfigRepository> topazConfigRepositoryProvider) {
    return new UpdateTopazSession_Factory(topazSdkProvider, topazConfigRepositoryProvider);
  }

  public static UpdateTopazSession newInstance(TopazSdk topazSdk, TopazConfigRepository topazConfigRepository) {
    return new UpdateTopazSession(topazSdk, topazConfigRepository);
  }
}
