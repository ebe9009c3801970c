/*
 * Supplies ShouldForceGetUserSettingsError objects built on a TweakRepository, the one dependency
 * this check takes. get() resolves the tweak repository provider on each call and hands the value
 * to newInstance. create() builds the factory from that provider.
 */
package com.elrefen.usersettings.domain;

import dagger.internal.Factory;

import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class ShouldForceGetUserSettingsError_Factory
    implements Factory<ShouldForceGetUserSettingsError> {
  public final Provider<TweakRepository> tweakRepositoryProvider;

  public ShouldForceGetUserSettingsError_Factory(
      Provider<TweakRepository> tweakRepositoryProvider) {
    this.tweakRepositoryProvider = tweakRepositoryProvider;
  }

  @Override
  public ShouldForceGetUserSettingsError get() {
    // A new check object comes back from every call, and whether the tweak repository is shared
    // depends on its provider.
    return newInstance(tweakRepositoryProvider.get());
  }

  public static ShouldForceGetUserSettingsError_Factory create(
      Provider<TweakRepository> tweakRepositoryProvider) {
    return new ShouldForceGetUserSettingsError_Factory(tweakRepositoryProvider);
  }

  /**
   * Proxies {@link ShouldForceGetUserSettingsError#ShouldForceGetUserSettingsError}.
   */
  public static ShouldForceGetUserSettingsError newInstance(
      TweakRepository tweakRepository) {
    return new ShouldForceGetUserSettingsError(tweakRepository);
  }
}
