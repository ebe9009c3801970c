/*
 * Creates GetNotificationsSettingsSync from a UserSettingsRepository and a CommsSettingRepository.
 * create() stores both providers, get() pulls one value from each, and newInstance passes them to
 * the constructor, with no caching in between. The parameter order puts user settings first, the
 * reverse of GetNotificationsSettings_Factory, so argument lists cannot be copied between the two
 * factories.
 */
package com.elrefen.messenger.mvno.usecase;

import dagger.internal.Factory;

import com.elrefen.messenger.mvno.domain.repository.ioc.CommsSettingRepository;
import com.elrefen.usersettings.data.UserSettingsRepository;

import javax.inject.Provider;

public final class GetNotificationsSettingsSync_Factory implements Factory<GetNotificationsSettingsSync> {
  public final Provider<UserSettingsRepository> userSettingsRepositoryProvider;
  
  public final Provider<CommsSettingRepository> commsSettingRepositoryProvider;
  
  public GetNotificationsSettingsSync_Factory(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<CommsSettingRepository> commsSettingRepositoryProvider) {  
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.commsSettingRepositoryProvider = commsSettingRepositoryProvider;
  }

  @Override
  public GetNotificationsSettingsSync get() {  
    // The user settings repository is obtained before the comms setting repository, in the order
    // the constructor expects.
    return newInstance(userSettingsRepositoryProvider.get(), commsSettingRepositoryProvider.get());
  }

  public static GetNotificationsSettingsSync_Factory create(Provider<UserSettingsRepository> userSettingsRepositoryProvider, Provider<CommsSettingRepository> commsSettingRepositoryProvider) {    
    return new GetNotificationsSettingsSync_Factory(userSettingsRepositoryProvider, commsSettingRepositoryProvider);
  }

  /**
   * Proxies {@link GetNotificationsSettingsSync#GetNotificationsSettingsSync(UserSettingsRepository, CommsSettingRepository)}.
   */
  public static GetNotificationsSettingsSync newInstance(UserSettingsRepository userSettingsRepository, CommsSettingRepository commsSettingRepository) {
    // Both arguments go straight to the constructor, and this method adds no checks of its own on
    // them.
    return new GetNotificationsSettingsSync(userSettingsRepository, commsSettingRepository);
  }
}
