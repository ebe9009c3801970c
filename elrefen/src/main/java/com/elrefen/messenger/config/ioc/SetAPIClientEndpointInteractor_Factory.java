/*
 * Dagger factory that builds SetAPIClientEndpointInteractor around an EndpointConfigRepository
 * obtained from a Provider.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.config.domain.EndpointConfigRepository;

import javax.inject.Provider;

public final class SetAPIClientEndpointInteractor_Factory implements Factory<SetAPIClientEndpointInteractor> {
  public final Provider<EndpointConfigRepository> endpointConfigRepositoryProvider;

  public SetAPIClientEndpointInteractor_Factory(
      Provider<EndpointConfigRepository> endpointConfigRepositoryProvider) {
    this.endpointConfigRepositoryProvider = endpointConfigRepositoryProvider;
  }

  @Override
  public SetAPIClientEndpointInteractor get() {
    // The repository is fetched from the provider on each get, so a new interactor is made every
    // time. Whether the repository it receives is shared depends on the provider's binding.
    return newInstance(endpointConfigRepositoryProvider.get());
  }

  public static SetAPIClientEndpointInteractor_Factory create(
      Provider<EndpointConfigRepository> endpointConfigRepositoryProvider) {
    return new SetAPIClientEndpointInteractor_Factory(endpointConfigRepositoryProvider);
  }

  public static SetAPIClientEndpointInteractor newInstance(
      EndpointConfigRepository endpointConfigRepository) {
    return new SetAPIClientEndpointInteractor(endpointConfigRepository);
  }
}
