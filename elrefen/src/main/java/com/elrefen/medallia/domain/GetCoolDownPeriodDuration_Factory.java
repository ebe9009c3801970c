/*
 * Builds GetCoolDownPeriodDuration objects from two providers, a MedalliaConfigRepository and a
 * TweakRepository, resolving both afresh on every get(); newInstance takes the two objects
 * directly for callers that already have them.
 */
package com.elrefen.medallia.domain;

import dagger.internal.Factory;

import com.elrefen.medallia.data.MedalliaConfigRepository;
import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class GetCoolDownPeriodDuration_Factory implements Factory<GetCoolDownPeriodDuration> {
  public final Provider<MedalliaConfigRepository> repositoryProvider;

  public final Provider<TweakRepository> tweakRepositoryProvider;

  /**
   * Argument order matters: repository first, tweak repository second, matching the
   * GetCoolDownPeriodDuration constructor called in newInstance.
   */
  public GetCoolDownPeriodDuration_Factory(Provider<MedalliaConfigRepository> repositoryProvider,
      Provider<TweakRepository> tweakRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.tweakRepositoryProvider = tweakRepositoryProvider;
  }

  @Override
  public GetCoolDownPeriodDuration get() {
    // The repository provider is asked first; if it throws, the tweak provider is never queried.
    return newInstance(repositoryProvider.get(), tweakRepositoryProvider.get());
  }

  public static GetCoolDownPeriodDuration_Factory create(
      Provider<MedalliaConfigRepository> repositoryProvider,
      Provider<TweakRepository> tweakRepositoryProvider) {
    return new GetCoolDownPeriodDuration_Factory(repositoryProvider, tweakRepositoryProvider);
  }

  public static GetCoolDownPeriodDuration newInstance(MedalliaConfigRepository repository,
      TweakRepository tweakRepository) {
    return new GetCoolDownPeriodDuration(repository, tweakRepository);
  }
}
