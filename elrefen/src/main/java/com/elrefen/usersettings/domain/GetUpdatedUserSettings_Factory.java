/*
 * Supplies GetUpdatedUserSettings objects that depend only on UserSettingsRepository. The
 * constructor keeps the repository provider, and get() resolves it anew on every call and passes
 * it to newInstance. create() is a static form of the constructor.
 */
package com.elrefen.usersettings.domain;

import dagger.internal.Factory;

import com.elrefen.usersettings.data.UserSettingsRepository;

import javax.inject.Provider;

public final class GetUpdatedUserSettings_Factory
    implements Factory<GetUpdatedUserSettings> {
  public final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  public GetUpdatedUserSettings_Factory(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  @Override
  public GetUpdatedUserSettings get() {
    return newInstance(userSettingsRepositoryProvider.get());
  }

  public static GetUpdatedUserSettings_Factory create(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    return new GetUpdatedUserSettings_Factory(userSettingsRepositoryProvider);
  }

  /**
   * Proxies {@link GetUpdatedUserSettings#GetUpdatedUserSettings}.
   */
  public static GetUpdatedUserSettings newInstance(
      UserSettingsRepository userSettingsRepository) {
    // Each call returns a new GetUpdatedUserSettings object, even when it is given the same
    // repository.
    return new GetUpdatedUserSettings(userSettingsRepository);
  }
}
