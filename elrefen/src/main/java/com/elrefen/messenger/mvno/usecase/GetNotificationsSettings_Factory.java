/*
 * Creates GetNotificationsSettings from a CommsSettingRepository and a UserSettingsRepository,
 * taking the comms setting repository first. create() stores the two providers, each get() draws
 * one value from both, and newInstance calls the constructor with them, so every get() returns a
 * new object. The dependencies match GetNotificationsSettingsSync_Factory but in the opposite
 * order, following the two constructor signatures.
 */
package com.elrefen.messenger.mvno.usecase;

import dagger.internal.Factory;

import com.elrefen.messenger.mvno.domain.repository.ioc.CommsSettingRepository;
import com.elrefen.usersettings.data.UserSettingsRepository;

import javax.inject.Provider;

public final class GetNotificationsSettings_Factory implements Factory<GetNotificationsSettings> {
  public final Provider<CommsSettingRepository> commsSettingRepositoryProvider;
  
  public final Provider<UserSettingsRepository> userSettingsRepositoryProvider;
  
  public GetNotificationsSettings_Factory(
      Provider<CommsSettingRepository> commsSettingRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {  
    this.commsSettingRepositoryProvider = commsSettingRepositoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  @Override
  public GetNotificationsSettings get() {  
    // Comms settings are requested before user settings. The two argument types differ, so a
    // mismatched order here fails to compile rather than passing the wrong repository.
    return newInstance(commsSettingRepositoryProvider.get(), userSettingsRepositoryProvider.get());
  }

  public static GetNotificationsSettings_Factory create(Provider<CommsSettingRepository> commsSettingRepositoryProvider, Provider<UserSettingsRepository> userSettingsRepositoryProvider) {    
    return new GetNotificationsSettings_Factory(commsSettingRepositoryProvider, userSettingsRepositoryProvider);
  }

  /**
   * Proxies {@link GetNotificationsSettings#GetNotificationsSettings(CommsSettingRepository, UserSettingsRepository)}.
   */
  public static GetNotificationsSettings newInstance(CommsSettingRepository commsSettingRepository, UserSettingsRepository userSettingsRepository) {
    return new GetNotificationsSettings(commsSettingRepository, userSettingsRepository);
  }
}
