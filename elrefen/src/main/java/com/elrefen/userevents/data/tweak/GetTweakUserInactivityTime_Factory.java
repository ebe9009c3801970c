/*
 * Supplies GetTweakUserInactivityTime, which is built on a TweakRepository, as a Dagger Factory.
 * Its get method resolves the repository provider on each call and constructs a fresh instance.
 * create wraps a provider into the factory, newInstance builds directly from an existing
 * repository, and both paths end in the same constructor.
 */
package com.elrefen.userevents.data.tweak;

import dagger.internal.Factory;

import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class GetTweakUserInactivityTime_Factory implements Factory<GetTweakUserInactivityTime> {
  public final Provider<TweakRepository> tweakRepositoryProvider;

  public GetTweakUserInactivityTime_Factory(Provider<TweakRepository> tweakRepositoryProvider) {
    this.tweakRepositoryProvider = tweakRepositoryProvider;
  }

  @Override
  public GetTweakUserInactivityTime get() {
    return newInstance(tweakRepositoryProvider.get());
  }

  public static GetTweakUserInactivityTime_Factory create(Provider<TweakRepository> tweakRepositoryProvider) {
    return new GetTweakUserInactivityTime_Factory(tweakRepositoryProvider);
  }

  public static GetTweakUserInactivityTime newInstance(TweakRepository tweakRepository) {
    return new GetTweakUserInactivityTime(tweakRepository);
  }
}
