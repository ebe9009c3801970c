/*
 * Supplies GetASettingFromKey objects, each built around the UserSettingsRepository obtained from
 * the stored provider at the moment get() is called. create() is a static shortcut for the
 * constructor, and newInstance() builds the object from a repository already in hand.
 */
package com.elrefen.usersettings.domain;

import dagger.internal.Factory;

import com.elrefen.usersettings.data.UserSettingsRepository;

import javax.inject.Provider;

public final class GetASettingFromKey_Factory
    implements Factory<GetASettingFromKey> {
  public final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  public GetASettingFromKey_Factory(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  @Override
  public GetASettingFromKey get() {
    // Fetching the repository here rather than in the constructor defers building it until a
    // GetASettingFromKey is requested.
    return newInstance(userSettingsRepositoryProvider.get());
  }

  public static GetASettingFromKey_Factory create(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    return new GetASettingFromKey_Factory(userSettingsRepositoryProvider);
  }

  /**
   * Proxies {@link GetASettingFromKey#GetASettingFromKey}.
   */
  public static GetASettingFromKey newInstance(
      UserSettingsRepository userSettingsRepository) {
    return new GetASettingFromKey(userSettingsRepository);
  }
}
