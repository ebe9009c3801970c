/*
 * Supplies ApiEnvironmentRepository instances to Dagger from a single TweakRepository provider.
 */
package com.elrefen.messenger.config.domain;

import dagger.internal.Factory;

import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class ApiEnvironmentRepository_Factory implements Factory<ApiEnvironmentRepository> {
  public final Provider<TweakRepository> tweakRepositoryProvider;

  public ApiEnvironmentRepository_Factory(Provider<TweakRepository> tweakRepositoryProvider) {
    this.tweakRepositoryProvider = tweakRepositoryProvider;
  }

  @Override
  public ApiEnvironmentRepository get() {
    // The tweak repository is fetched from its provider on each get(), not when the factory is
    // built, and a new ApiEnvironmentRepository wraps it each time.
    return newInstance(tweakRepositoryProvider.get());
  }

  public static ApiEnvironmentRepository_Factory create(
      Provider<TweakRepository> tweakRepositoryProvider) {
    // Only wraps the provider; nothing is resolved until get() runs.
    return new ApiEnvironmentRepository_Factory(tweakRepositoryProvider);
  }

  public static ApiEnvironmentRepository newInstance(TweakRepository tweakRepository) {
    return new ApiEnvironmentRepository(tweakRepository);
  }
}
