/*
 * Supplies IsSdkEnabled instances to Dagger by pulling a MarketingCloudRepository from the stored
 * provider on every get() call and passing it to the constructor through newInstance.
 */
package com.elrefen.marketingcloud.domain;

import dagger.internal.Factory;

import com.elrefen.marketingcloud.data.MarketingCloudRepository;

import javax.inject.Provider;

public final class IsSdkEnabled_Factory implements Factory<IsSdkEnabled> {
  public final Provider<MarketingCloudRepository> repositoryProvider;

  public IsSdkEnabled_Factory(Provider<MarketingCloudRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsSdkEnabled get() {
    return newInstance(repositoryProvider.get());
  }

  public static IsSdkEnabled_Factory create(Provider<MarketingCloudRepository> repositoryProvider) {
    // A new factory is returned on every call, unlike the dependency-free factories that reuse one
    // instance.
    return new IsSdkEnabled_Factory(repositoryProvider);
  }

  public static IsSdkEnabled newInstance(MarketingCloudRepository repository) {
    return new IsSdkEnabled(repository);
  }
}
