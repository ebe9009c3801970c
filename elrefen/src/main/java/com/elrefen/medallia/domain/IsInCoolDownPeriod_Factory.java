/*
 * Builds IsInCoolDownPeriod objects from two providers, one for MedalliaConfigRepository and one
 * for GetCoolDownPeriodDuration. Both are resolved on each get(), so every call yields a new
 * object with freshly obtained dependencies.
 */
package com.elrefen.medallia.domain;

import dagger.internal.Factory;

import com.elrefen.medallia.data.MedalliaConfigRepository;

import javax.inject.Provider;

public final class IsInCoolDownPeriod_Factory implements Factory<IsInCoolDownPeriod> {
  public final Provider<MedalliaConfigRepository> repositoryProvider;

  public final Provider<GetCoolDownPeriodDuration> coolDownPeriodDurationProvider;

  /**
   * Providers are kept as given, with no null check.
   */
  public IsInCoolDownPeriod_Factory(Provider<MedalliaConfigRepository> repositoryProvider,
      Provider<GetCoolDownPeriodDuration> coolDownPeriodDurationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coolDownPeriodDurationProvider = coolDownPeriodDurationProvider;
  }

  @Override
  public IsInCoolDownPeriod get() {
    // The repository is obtained before the duration object because arguments are evaluated left
    // to right; a failure in the first lookup stops the second.
    return newInstance(repositoryProvider.get(), coolDownPeriodDurationProvider.get());
  }

  public static IsInCoolDownPeriod_Factory create(
      Provider<MedalliaConfigRepository> repositoryProvider,
      Provider<GetCoolDownPeriodDuration> coolDownPeriodDurationProvider) {
    return new IsInCoolDownPeriod_Factory(repositoryProvider, coolDownPeriodDurationProvider);
  }

  public static IsInCoolDownPeriod newInstance(MedalliaConfigRepository repository,
      GetCoolDownPeriodDuration coolDownPeriodDuration) {
    return new IsInCoolDownPeriod(repository, coolDownPeriodDuration);
  }
}
