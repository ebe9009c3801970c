/*
 * Supplies EndpointConfigRepository instances to Dagger from two providers, one for
 * ApiEnvironmentRepository and one for TweakRepository. Each get() resolves both providers and
 * hands the results to newInstance, which calls the constructor.
 */
package com.elrefen.messenger.config.domain;

import dagger.internal.Factory;

import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class EndpointConfigRepository_Factory implements Factory<EndpointConfigRepository> {
  public final Provider<ApiEnvironmentRepository> apiEnvironmentRepositoryProvider;

  public final Provider<TweakRepository> tweakRepositoryProvider;

  public EndpointConfigRepository_Factory(
      Provider<ApiEnvironmentRepository> apiEnvironmentRepositoryProvider,
      Provider<TweakRepository> tweakRepositoryProvider) {
    this.apiEnvironmentRepositoryProvider = apiEnvironmentRepositoryProvider;
    this.tweakRepositoryProvider = tweakRepositoryProvider;
  }

  @Override
  public EndpointConfigRepository get() {
    // The environment repository is resolved before the tweak repository, and each call creates a
    // new EndpointConfigRepository.
    return newInstance(apiEnvironmentRepositoryProvider.get(), tweakRepositoryProvider.get());
  }

  public static EndpointConfigRepository_Factory create(
      Provider<ApiEnvironmentRepository> apiEnvironmentRepositoryProvider,
      Provider<TweakRepository> tweakRepositoryProvider) {
    return new EndpointConfigRepository_Factory(apiEnvironmentRepositoryProvider, tweakRepositoryProvider);
  }

  /**
   * Static, so callers that already hold both repositories can build the object without providers.
   * The parameter order follows the constructor.
   */
  public static EndpointConfigRepository newInstance(
      ApiEnvironmentRepository apiEnvironmentRepository, TweakRepository tweakRepository) {
    return new EndpointConfigRepository(apiEnvironmentRepository, tweakRepository);
  }
}
