/*
 * Builds AreAppNotificationsEnabledAdapter objects around the settings use case
 * AreAppNotificationsEnabled. The use case is resolved from the held provider each time get() runs
 * and passed to the constructor through newInstance.
 */
package com.elrefen.core.adapter.inbox;

import dagger.internal.Factory;

import com.elrefen.messenger.settings.usecase.AreAppNotificationsEnabled;

import javax.inject.Provider;

public final class AreAppNotificationsEnabledAdapter_Factory implements Factory<AreAppNotificationsEnabledAdapter> {
  public final Provider<AreAppNotificationsEnabled> enabledProvider;

  public AreAppNotificationsEnabledAdapter_Factory(
      Provider<AreAppNotificationsEnabled> enabledProvider) {
    this.enabledProvider = enabledProvider;
  }

  @Override
  public AreAppNotificationsEnabledAdapter get() {
    // No instance is reused: every call queries the provider and constructs a new adapter.
    return newInstance(enabledProvider.get());
  }

  public static AreAppNotificationsEnabledAdapter_Factory create(
      Provider<AreAppNotificationsEnabled> enabledProvider) {
    return new AreAppNotificationsEnabledAdapter_Factory(enabledProvider);
  }

  /**
   * Direct construction path for callers that already hold the use case.
   */
  public static AreAppNotificationsEnabledAdapter newInstance(
      AreAppNotificationsEnabled enabled) {
    return new AreAppNotificationsEnabledAdapter(enabled);
  }
}
