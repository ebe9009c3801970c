/*
 * Creates GetUserProfileData tasks from four dependencies: the users-data interactor, the local
 * broadcast manager, the updated-settings use case and the deferred manager. create keeps the four
 * providers. get resolves all four on every call and passes them to newInstance, which forwards
 * them in the same order to the task constructor.
 */
package com.elrefen.messenger.login.task;

import dagger.internal.Factory;

import com.elrefen.commons.util.LocalBroadcastManager;
import com.elrefen.deferred.DeferredManager;
import com.elrefen.messenger.users.interactor.GetUsersData;
import com.elrefen.usersettings.domain.GetUpdatedUserSettings;

import javax.inject.Provider;

public final class GetUserProfileData_Factory implements Factory<GetUserProfileData> {
  public final Provider<GetUsersData> usersDataProvider;

  public final Provider<LocalBroadcastManager> broadcastManagerProvider;

  public final Provider<GetUpdatedUserSettings> updatedUserSettingsProvider;

  public final Provider<DeferredManager> deferredManagerProvider;

  public GetUserProfileData_Factory(
      Provider<GetUsersData> usersDataProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<GetUpdatedUserSettings> updatedUserSettingsProvider,
      Provider<DeferredManager> deferredManagerProvider) {
    this.usersDataProvider = usersDataProvider;
    this.broadcastManagerProvider = broadcastManagerProvider;
    this.updatedUserSettingsProvider = updatedUserSettingsProvider;
    this.deferredManagerProvider = deferredManagerProvider;
  }

  @Override
  public GetUserProfileData get() {
    // Every get yields a new task; the DeferredManager and broadcast manager it receives are
    // whatever their providers return at that call.
    return newInstance(
        usersDataProvider.get(),
        broadcastManagerProvider.get(),
        updatedUserSettingsProvider.get(),
        deferredManagerProvider.get());
  }

  public static GetUserProfileData_Factory create(
      Provider<GetUsersData> usersDataProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<GetUpdatedUserSettings> updatedUserSettingsProvider,
      Provider<DeferredManager> deferredManagerProvider) {
    return new GetUserProfileData_Factory(
        usersDataProvider,
        broadcastManagerProvider,
        updatedUserSettingsProvider,
        deferredManagerProvider);
  }

  /**
   * The last two parameters receive plain GetUpdatedUserSettings and DeferredManager objects, not
   * providers, since get passes the resolved values.
   */
  public static GetUserProfileData newInstance(
      GetUsersData usersData,
      LocalBroadcastManager broadcastManager,
      GetUpdatedUserSettings updatedUserSettingsProvider,
      DeferredManager deferredManagerProvider) {
    return new GetUserProfileData(
        usersData,
        broadcastManager,
        updatedUserSettingsProvider,
        deferredManagerProvider);
  }
}
