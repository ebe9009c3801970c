/*
 * Creates SyncSettingsWithoutRetry for Dagger from a single settings sync manager provider. get
 * reads the provider on every call, and newInstance builds the use case from a given manager.
 */
package com.elrefen.messenger.settings.usecase;

import com.elrefen.messenger.settings.data.SettingsSyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncSettingsWithoutRetry_Factory implements Factory<SyncSettingsWithoutRetry> {
  public final Provider<SettingsSyncManager> managerProvider;

  public SyncSettingsWithoutRetry_Factory(Provider<SettingsSyncManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public SyncSettingsWithoutRetry get() {
    // The manager is fetched here, not in the constructor, so each built use case gets whatever
    // the provider supplies at that moment.
    return newInstance(managerProvider.get());
  }

  public static SyncSettingsWithoutRetry_Factory create(
      Provider<SettingsSyncManager> managerProvider) {
    return new SyncSettingsWithoutRetry_Factory(managerProvider);
  }

  public static SyncSettingsWithoutRetry newInstance(SettingsSyncManager manager) {
    return new SyncSettingsWithoutRetry(manager);
  }
}
