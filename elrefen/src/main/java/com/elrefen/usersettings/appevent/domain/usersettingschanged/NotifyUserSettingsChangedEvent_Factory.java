/*
 * Dagger factory for NotifyUserSettingsChangedEvent, which is built around
 * UserSettingsChangedEventBusinessLogic. The constructor and create store the provider without
 * calling it, and only get resolves it, once per call, before constructing a new use case.
 * newInstance builds the same object from logic the caller already holds.
 */
package com.elrefen.usersettings.appevent.domain.usersettingschanged;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotifyUserSettingsChangedEvent_Factory implements Factory<NotifyUserSettingsChangedEvent> {
  public final Provider<UserSettingsChangedEventBusinessLogic> logicProvider;

  public NotifyUserSettingsChangedEvent_Factory(
      Provider<UserSettingsChangedEventBusinessLogic> logicProvider) {
    this.logicProvider = logicProvider;
  }

  @Override
  public NotifyUserSettingsChangedEvent get() {
    return newInstance(logicProvider.get());
  }

  public static NotifyUserSettingsChangedEvent_Factory create(
      Provider<UserSettingsChangedEventBusinessLogic> logicProvider) {
    return new NotifyUserSettingsChangedEvent_Factory(logicProvider);
  }

  public static NotifyUserSettingsChangedEvent newInstance(UserSettingsChangedEventBusinessLogic logic) {
    return new NotifyUserSettingsChangedEvent(logic);
  }
}
