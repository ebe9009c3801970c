/*
 * Produces GetTweakUnlockRetryCountData objects backed by a TweakRepository, resolving the
 * repository through the stored provider each time get() is called and constructing a new instance
 * via newInstance.
 */
package com.elrefen.core.adapter.securesession;

import dagger.internal.Factory;

import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class GetTweakUnlockRetryCountData_Factory implements Factory<GetTweakUnlockRetryCountData> {
  public final Provider<TweakRepository> tweakRepositoryProvider;

  public GetTweakUnlockRetryCountData_Factory(Provider<TweakRepository> tweakRepositoryProvider) {
    this.tweakRepositoryProvider = tweakRepositoryProvider;
  }

  @Override
  public GetTweakUnlockRetryCountData get() {
    // Repeated get() calls construct separate objects; whether they share one TweakRepository
    // depends only on how the supplied provider is scoped.
    return newInstance(tweakRepositoryProvider.get());
  }

  public static GetTweakUnlockRetryCountData_Factory create(
      Provider<TweakRepository> tweakRepositoryProvider) {
    return new GetTweakUnlockRetryCountData_Factory(tweakRepositoryProvider);
  }

  public static GetTweakUnlockRetryCountData newInstance(TweakRepository tweakRepository) {
    return new GetTweakUnlockRetryCountData(tweakRepository);
  }
}
