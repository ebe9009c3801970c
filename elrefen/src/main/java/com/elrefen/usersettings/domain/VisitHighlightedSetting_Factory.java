/*
 * Supplies VisitHighlightedSetting objects, each wrapping the UserSettingsRepository that the
 * stored provider yields at the time of the call. The constructor and create() only keep the
 * provider, and newInstance() builds the object from a repository already in hand.
 */
package com.elrefen.usersettings.domain;

import dagger.internal.Factory;

import com.elrefen.usersettings.data.UserSettingsRepository;

import javax.inject.Provider;

public final class VisitHighlightedSetting_Factory
    implements Factory<VisitHighlightedSetting> {
  public final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  public VisitHighlightedSetting_Factory(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  @Override
  public VisitHighlightedSetting get() {
    // The provider is queried on every call, so no repository is resolved until the first request.
    return newInstance(userSettingsRepositoryProvider.get());
  }

  public static VisitHighlightedSetting_Factory create(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    return new VisitHighlightedSetting_Factory(userSettingsRepositoryProvider);
  }

  /**
   * Proxies {@link VisitHighlightedSetting#VisitHighlightedSetting}.
   */
  public static VisitHighlightedSetting newInstance(
      UserSettingsRepository userSettingsRepository) {
    return new VisitHighlightedSetting(userSettingsRepository);
  }
}
