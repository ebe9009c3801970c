/*
 * Supplies ResetUserSettings objects, which need both the user settings repository and the app
 * events repository. The two providers are kept at construction. get() resolves the user settings
 * provider first and the app events provider second, then passes both values to newInstance, which
 * runs the constructor with them in that order.
 */
package com.elrefen.usersettings.domain;

import dagger.internal.Factory;

import com.elrefen.usersettings.appevent.data.AppEventsRepository;
import com.elrefen.usersettings.data.UserSettingsRepository;

import javax.inject.Provider;

public final class ResetUserSettings_Factory
    implements Factory<ResetUserSettings> {
  public final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  public final Provider<AppEventsRepository> appEventsRepositoryProvider;

  public ResetUserSettings_Factory(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<AppEventsRepository> appEventsRepositoryProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.appEventsRepositoryProvider = appEventsRepositoryProvider;
  }

  @Override
  public ResetUserSettings get() {
    return newInstance(
        userSettingsRepositoryProvider.get(),
        appEventsRepositoryProvider.get());
  }

  public static ResetUserSettings_Factory create(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<AppEventsRepository> appEventsRepositoryProvider) {
    return new ResetUserSettings_Factory(
        userSettingsRepositoryProvider,
        appEventsRepositoryProvider);
  }

  /**
   * Proxies {@link ResetUserSettings#ResetUserSettings}.
   */
  public static ResetUserSettings newInstance(
      UserSettingsRepository userSettingsRepository,
      AppEventsRepository appEventsRepository) {
    // The two parameters have distinct types, so swapping the arguments here would be a compile
    // error rather than a silent mix-up.
    return new ResetUserSettings(userSettingsRepository, appEventsRepository);
  }
}
