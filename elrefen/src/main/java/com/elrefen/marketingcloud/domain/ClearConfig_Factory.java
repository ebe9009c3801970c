/*
 * Supplies ClearConfig instances to Dagger from a stored MarketingCloudRepository provider. create
 * only stores the provider, get pulls a repository from it, and newInstance runs the constructor.
 */
package com.elrefen.marketingcloud.domain;

import dagger.internal.Factory;

import com.elrefen.marketingcloud.data.MarketingCloudRepository;

import javax.inject.Provider;

public final class ClearConfig_Factory implements Factory<ClearConfig> {
  public final Provider<MarketingCloudRepository> repositoryProvider;

  public ClearConfig_Factory(Provider<MarketingCloudRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearConfig get() {
    // Nothing is cached, so each call builds a new ClearConfig; whether the repository is shared
    // depends on the provider.
    return newInstance(repositoryProvider.get());
  }

  public static ClearConfig_Factory create(Provider<MarketingCloudRepository> repositoryProvider) {
    return new ClearConfig_Factory(repositoryProvider);
  }

  public static ClearConfig newInstance(MarketingCloudRepository repository) {
    return new ClearConfig(repository);
  }
}
