/*
 * Supplies GetBaseBaseHttpsApiEndpointAdapter instances from a provider of
 * EndpointConfigRepository. The constructor and create() only store the provider. get() resolves
 * it and delegates to newInstance, which calls the adapter constructor directly.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import com.elrefen.messenger.config.domain.EndpointConfigRepository;

import javax.inject.Provider;

public final class GetBaseBaseHttpsApiEndpointAdapter_Factory implements Factory<GetBaseBaseHttpsApiEndpointAdapter> {
  public final Provider<EndpointConfigRepository> repositoryProvider;

  public GetBaseBaseHttpsApiEndpointAdapter_Factory(
      Provider<EndpointConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBaseBaseHttpsApiEndpointAdapter get() {
    // The repository is resolved here, on each call, and not when the factory is built, so
    // building the factory does not touch the repository.
    return newInstance(repositoryProvider.get());
  }

  public static GetBaseBaseHttpsApiEndpointAdapter_Factory create(
      Provider<EndpointConfigRepository> repositoryProvider) {
    return new GetBaseBaseHttpsApiEndpointAdapter_Factory(repositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository; it bypasses the provider.
   */
  public static GetBaseBaseHttpsApiEndpointAdapter newInstance(
      EndpointConfigRepository repository) {
    return new GetBaseBaseHttpsApiEndpointAdapter(repository);
  }
}
