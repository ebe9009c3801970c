/*
 * Produces GetTweakTimeUnlockedData objects backed by a TweakRepository; get() resolves the
 * repository provider and passes it to newInstance, giving a new instance on each call.
 */
package com.elrefen.core.adapter.securesession;

import dagger.internal.Factory;

import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class GetTweakTimeUnlockedData_Factory implements Factory<GetTweakTimeUnlockedData> {
  public final Provider<TweakRepository> tweakRepositoryProvider;

  public GetTweakTimeUnlockedData_Factory(Provider<TweakRepository> tweakRepositoryProvider) {
    this.tweakRepositoryProvider = tweakRepositoryProvider;
  }

  @Override
  public GetTweakTimeUnlockedData get() {
    return newInstance(tweakRepositoryProvider.get());
  }

  public static GetTweakTimeUnlockedData_Factory create(
      Provider<TweakRepository> tweakRepositoryProvider) {
    return new GetTweakTimeUnlockedData_Factory(tweakRepositoryProvider);
  }

  /**
   * Direct constructor path used by get(); it wraps whatever repository it is handed, without a
   * null check.
   */
  public static GetTweakTimeUnlockedData newInstance(TweakRepository tweakRepository) {
    return new GetTweakTimeUnlockedData(tweakRepository);
  }
}
