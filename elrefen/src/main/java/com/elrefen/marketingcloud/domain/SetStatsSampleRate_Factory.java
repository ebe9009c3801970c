/*
 * Builds SetStatsSampleRate objects for Dagger from a MarketingCloudRepository provider. create
 * stores the provider, get resolves it, and newInstance runs the constructor.
 */
package com.elrefen.marketingcloud.domain;

import dagger.internal.Factory;

import com.elrefen.marketingcloud.data.MarketingCloudRepository;

import javax.inject.Provider;

public final class SetStatsSampleRate_Factory implements Factory<SetStatsSampleRate> {
  public final Provider<MarketingCloudRepository> repositoryProvider;

  public SetStatsSampleRate_Factory(Provider<MarketingCloudRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetStatsSampleRate get() {
    // Nothing is cached, so two get() calls yield two separate SetStatsSampleRate objects.
    return newInstance(repositoryProvider.get());
  }

  public static SetStatsSampleRate_Factory create(Provider<MarketingCloudRepository> repositoryProvider) {
    return new SetStatsSampleRate_Factory(repositoryProvider);
  }

  public static SetStatsSampleRate newInstance(MarketingCloudRepository repository) {
    return new SetStatsSampleRate(repository);
  }
}
