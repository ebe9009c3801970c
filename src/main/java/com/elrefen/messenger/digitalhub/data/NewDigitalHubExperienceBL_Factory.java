/*
 * Supplies NewDigitalHubExperienceBL to Dagger from a TweakRepository and a
 * NewDigitalHubExperienceRepository, each taken from its own provider. get() resolves both and
 * forwards them to newInstance, which calls the two-argument constructor. create() only stores the
 * providers, so nothing is resolved until get() runs.
 */
package com.elrefen.messenger.digitalhub.data;

import dagger.internal.Factory;

import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class NewDigitalHubExperienceBL_Factory implements Factory<NewDigitalHubExperienceBL> {
  public final Provider<TweakRepository> tweakRepositoryProvider;

  public final Provider<NewDigitalHubExperienceRepository> repositoryProvider;

  public NewDigitalHubExperienceBL_Factory(Provider<TweakRepository> tweakRepositoryProvider,
      Provider<NewDigitalHubExperienceRepository> repositoryProvider) {
    this.tweakRepositoryProvider = tweakRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewDigitalHubExperienceBL get() {
    // Each get() resolves both providers again and returns a new object. Whether the repositories
    // are shared between calls is decided by the providers' own scoping.
    return newInstance(
        tweakRepositoryProvider.get(), repositoryProvider.get());
  }

  public static NewDigitalHubExperienceBL_Factory create(
      Provider<TweakRepository> tweakRepositoryProvider,
      Provider<NewDigitalHubExperienceRepository> repositoryProvider) {
    return new NewDigitalHubExperienceBL_Factory(tweakRepositoryProvider, repositoryProvider);
  }

  public static NewDigitalHubExperienceBL newInstance(TweakRepository tweakRepository,
      NewDigitalHubExperienceRepository repository) {
    return new NewDigitalHubExperienceBL(tweakRepository, repository);
  }
}
