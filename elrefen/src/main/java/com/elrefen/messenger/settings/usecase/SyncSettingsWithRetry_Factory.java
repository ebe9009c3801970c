/*
 * Creates SyncSettingsWithRetry for Dagger: get takes a settings sync manager from the provider on
 * each call and passes it to newInstance.
 */
package com.elrefen.messenger.settings.usecase;

import com.elrefen.messenger.settings.data.SettingsSyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncSettingsWithRetry_Factory implements Factory<SyncSettingsWithRetry> {
  public final Provider<SettingsSyncManager> managerProvider;

  public SyncSettingsWithRetry_Factory(Provider<SettingsSyncManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public SyncSettingsWithRetry get() {
    // Whether each call gets a new or a shared manager depends on the provider, not on this
    // factory.
    return newInstance(managerProvider.get());
  }

  public static SyncSettingsWithRetry_Factory create(
      Provider<SettingsSyncManager> managerProvider) {
    return new SyncSettingsWithRetry_Factory(managerProvider);
  }

  public static SyncSettingsWithRetry newInstance(SettingsSyncManager manager) {
    return new SyncSettingsWithRetry(manager);
  }
}
