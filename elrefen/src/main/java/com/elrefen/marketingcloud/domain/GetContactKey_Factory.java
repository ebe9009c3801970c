/*
 * Supplies GetContactKey instances through Dagger's Factory interface. The
 * MarketingCloudRepository dependency is reached through a stored provider rather than held
 * directly.
 */
package com.elrefen.marketingcloud.domain;

import dagger.internal.Factory;

import com.elrefen.marketingcloud.data.MarketingCloudRepository;

import javax.inject.Provider;

public final class GetContactKey_Factory implements Factory<GetContactKey> {
  public final Provider<MarketingCloudRepository> repositoryProvider;

  public GetContactKey_Factory(Provider<MarketingCloudRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetContactKey get() {
    // The repository is fetched here at each get() call, not in the constructor, so every call
    // builds a fresh GetContactKey.
    return newInstance(repositoryProvider.get());
  }

  public static GetContactKey_Factory create(Provider<MarketingCloudRepository> repositoryProvider) {
    return new GetContactKey_Factory(repositoryProvider);
  }

  public static GetContactKey newInstance(MarketingCloudRepository repository) {
    return new GetContactKey(repository);
  }
}
