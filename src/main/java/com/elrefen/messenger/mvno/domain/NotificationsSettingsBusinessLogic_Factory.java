/*
 * Dagger factory that builds NotificationsSettingsBusinessLogic from four providers: an async
 * settings getter, a sync settings getter, the comms-setting repository and a time provider.
 * create stores the providers in a new factory. get takes one value from each provider per call
 * and passes them to newInstance, which calls the constructor directly.
 */
package com.elrefen.messenger.mvno.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.mvno.domain.repository.ioc.CommsSettingRepository;
import com.elrefen.messenger.mvno.usecase.GetNotificationsSettings;
import com.elrefen.messenger.mvno.usecase.GetNotificationsSettingsSync;
import com.elrefen.messenger.util.TimeProvider;

import javax.inject.Provider;

public final class NotificationsSettingsBusinessLogic_Factory implements Factory<NotificationsSettingsBusinessLogic> {
  public final Provider<GetNotificationsSettings> getSettingsProvider;
  public final Provider<GetNotificationsSettingsSync> getSettingsSyncProvider;
  public final Provider<CommsSettingRepository> commsSettingRepositoryProvider;
  public final Provider<TimeProvider> timeProviderProvider;

  public NotificationsSettingsBusinessLogic_Factory(Provider<GetNotificationsSettings> getSettingsProvider,
      Provider<GetNotificationsSettingsSync> getSettingsSyncProvider,
      Provider<CommsSettingRepository> commsSettingRepositoryProvider,
      Provider<TimeProvider> timeProviderProvider) {
    this.getSettingsProvider = getSettingsProvider;
    this.getSettingsSyncProvider = getSettingsSyncProvider;
    this.commsSettingRepositoryProvider = commsSettingRepositoryProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public NotificationsSettingsBusinessLogic get() {
    // Builds a new business-logic object on every call. Whether its dependencies are shared
    // between instances depends on what each provider returns.
    return newInstance(getSettingsProvider.get(), getSettingsSyncProvider.get(), commsSettingRepositoryProvider.get(), timeProviderProvider.get());
  }

  public static NotificationsSettingsBusinessLogic_Factory create(
      Provider<GetNotificationsSettings> getSettingsProvider,
      Provider<GetNotificationsSettingsSync> getSettingsSyncProvider,
      Provider<CommsSettingRepository> commsSettingRepositoryProvider,
      Provider<TimeProvider> timeProviderProvider) {
    // The providers are stored without checks. A null provider only fails, with a
    // NullPointerException, when get is called.
    return new NotificationsSettingsBusinessLogic_Factory(getSettingsProvider , getSettingsSyncProvider , commsSettingRepositoryProvider , timeProviderProvider);
  }

  public static NotificationsSettingsBusinessLogic newInstance(GetNotificationsSettings getSettings,
      GetNotificationsSettingsSync getSettingsSync, CommsSettingRepository commsSettingRepository,
      TimeProvider timeProvider) {
    // Passes all four arguments through in the constructor's declared order: async getter, sync
    // getter, repository, then time provider.
    return new NotificationsSettingsBusinessLogic(getSettings, getSettingsSync, commsSettingRepository, timeProvider);
  }
}
