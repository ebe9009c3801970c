/*
 * Dagger factory for SettingsSyncManager, built from the settings storage, the sync API client, a
 * job scheduler and the settings repository. The first three are resolved on each get(). The
 * repository is wrapped with DoubleCheck.lazy, so the manager receives a Lazy. The repository is
 * created only on that Lazy's first get(), and after that the Lazy returns the same instance.
 */
package com.elrefen.messenger.settings.data;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.jobschedule.JobScheduler;
import com.elrefen.messenger.settings.data.api.SettingsSyncApiClient;
import com.elrefen.messenger.settings.data.database.storage.SettingsStorage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SettingsSyncManager_Factory implements Factory<SettingsSyncManager> {
  public final Provider<SettingsStorage> storageProvider;

  public final Provider<SettingsSyncApiClient> apiClientProvider;

  public final Provider<JobScheduler> schedulerProvider;

  public final Provider<SettingsRepository> settingsRepositoryProvider;

  public SettingsSyncManager_Factory(
      Provider<SettingsStorage> storageProvider,
      Provider<SettingsSyncApiClient> apiClientProvider,
      Provider<JobScheduler> schedulerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.storageProvider = storageProvider;
    this.apiClientProvider = apiClientProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SettingsSyncManager get() {
    return newInstance(
        storageProvider.get(),
        apiClientProvider.get(),
        schedulerProvider.get(),
        DoubleCheck.lazy(settingsRepositoryProvider));
  }

  public static SettingsSyncManager_Factory create(
      Provider<SettingsStorage> storageProvider,
      Provider<SettingsSyncApiClient> apiClientProvider,
      Provider<JobScheduler> schedulerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SettingsSyncManager_Factory(
        storageProvider,
        apiClientProvider,
        schedulerProvider,
        settingsRepositoryProvider);
  }

  public static SettingsSyncManager newInstance(
      SettingsStorage storage,
      SettingsSyncApiClient apiClient,
      JobScheduler scheduler,
      Lazy<SettingsRepository> settingsRepository) {
    return new SettingsSyncManager(storage, apiClient, scheduler, settingsRepository);
  }
}
