/*
 * Provides MultiAccountConfigRepository instances, each built from a TweakRepository drawn from
 * the held provider at the moment get is called.
 */
package com.elrefen.messenger.multiaccount.domain;

import dagger.internal.Factory;

import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class MultiAccountConfigRepository_Factory
    implements Factory<MultiAccountConfigRepository> {
  public final Provider<TweakRepository> tweakRepositoryProvider;

  public MultiAccountConfigRepository_Factory(Provider<TweakRepository> tweakRepositoryProvider) {
    this.tweakRepositoryProvider = tweakRepositoryProvider;
  }

  @Override
  public MultiAccountConfigRepository get() {
    // The provider is queried on every call, so if it is unscoped, each repository may receive its
    // own TweakRepository.
    return newInstance(tweakRepositoryProvider.get());
  }

  public static MultiAccountConfigRepository_Factory create(
      Provider<TweakRepository> tweakRepositoryProvider) {
    return new MultiAccountConfigRepository_Factory(tweakRepositoryProvider);
  }

  public static MultiAccountConfigRepository newInstance(TweakRepository tweakRepository) {
    return new MultiAccountConfigRepository(tweakRepository);
  }
}
