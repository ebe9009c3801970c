/*
 * Creates SetContactKey objects on request from Dagger. The factory keeps only a provider of the
 * repository and resolves it at get() time, producing a distinct SetContactKey on each call.
 */
package com.elrefen.marketingcloud.domain;

import dagger.internal.Factory;

import com.elrefen.marketingcloud.data.MarketingCloudRepository;

import javax.inject.Provider;

public final class SetContactKey_Factory implements Factory<SetContactKey> {
  public final Provider<MarketingCloudRepository> repositoryProvider;

  public SetContactKey_Factory(Provider<MarketingCloudRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetContactKey get() {
    return newInstance(repositoryProvider.get());
  }

  public static SetContactKey_Factory create(Provider<MarketingCloudRepository> repositoryProvider) {
    return new SetContactKey_Factory(repositoryProvider);
  }

  /**
   * Holds the actual constructor call, which get and any direct callers share.
   */
  public static SetContactKey newInstance(MarketingCloudRepository repository) {
    return new SetContactKey(repository);
  }
}
