/*
 * Builds GetStatsSampleRate objects for Dagger. create and the constructor only store the
 * repository provider, and nothing is resolved until get runs.
 */
package com.elrefen.marketingcloud.domain;

import dagger.internal.Factory;

import com.elrefen.marketingcloud.data.MarketingCloudRepository;

import javax.inject.Provider;

public final class GetStatsSampleRate_Factory implements Factory<GetStatsSampleRate> {
  public final Provider<MarketingCloudRepository> repositoryProvider;

  public GetStatsSampleRate_Factory(Provider<MarketingCloudRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetStatsSampleRate get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetStatsSampleRate_Factory create(Provider<MarketingCloudRepository> repositoryProvider) {
    return new GetStatsSampleRate_Factory(repositoryProvider);
  }

  /**
   * Being static, this lets a caller that already has a repository build the object without a
   * provider; get routes through it as well.
   */
  public static GetStatsSampleRate newInstance(MarketingCloudRepository repository) {
    return new GetStatsSampleRate(repository);
  }
}
