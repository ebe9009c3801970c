/*
 * Supplies SetIsSdkEnabled instances for dependency injection, taking the MarketingCloudRepository
 * from a stored provider each time get() is called.
 */
package com.elrefen.marketingcloud.domain;

import dagger.internal.Factory;

import com.elrefen.marketingcloud.data.MarketingCloudRepository;

import javax.inject.Provider;

public final class SetIsSdkEnabled_Factory implements Factory<SetIsSdkEnabled> {
  public final Provider<MarketingCloudRepository> repositoryProvider;

  public SetIsSdkEnabled_Factory(Provider<MarketingCloudRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetIsSdkEnabled get() {
    // Whether repeated calls see the same repository depends on the provider's scope; this factory
    // itself caches nothing.
    return newInstance(repositoryProvider.get());
  }

  public static SetIsSdkEnabled_Factory create(Provider<MarketingCloudRepository> repositoryProvider) {
    return new SetIsSdkEnabled_Factory(repositoryProvider);
  }

  public static SetIsSdkEnabled newInstance(MarketingCloudRepository repository) {
    return new SetIsSdkEnabled(repository);
  }
}
