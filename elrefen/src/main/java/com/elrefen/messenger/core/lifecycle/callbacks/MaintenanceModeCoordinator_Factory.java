/*
 * Supplies MaintenanceModeCoordinator objects wired to six collaborators: GetMaintenanceInfo,
 * InitMaintenanceInfoProcesses, CloseAllActivitiesAndShowMaintenanceMode, UserInfo,
 * CurrentUserUpdateDispatcher and ForceRefreshMaintenanceInfo. create() and the constructor only
 * keep one Provider per collaborator. get() resolves them all and hands them to newInstance, which
 * calls the coordinator's constructor. newInstance also works alone when the six objects already
 * exist.
 */
package com.elrefen.messenger.core.lifecycle.callbacks;

import dagger.internal.Factory;

import com.elrefen.core.adapter.commons.CloseAllActivitiesAndShowMaintenanceMode;
import com.elrefen.maintenance.domain.ForceRefreshMaintenanceInfo;
import com.elrefen.maintenance.domain.GetMaintenanceInfo;
import com.elrefen.maintenance.domain.InitMaintenanceInfoProcesses;
import com.elrefen.messenger.session.UserInfo;
import com.elrefen.messenger.session.currentuser.CurrentUserUpdateDispatcher;

import javax.inject.Provider;

public final class MaintenanceModeCoordinator_Factory implements Factory<MaintenanceModeCoordinator> {
  /**
   * The providers are public but final, so they can be read from outside yet never replaced after
   * construction.
   */
  public final Provider<GetMaintenanceInfo> getMaintenanceInfoProvider;

  public final Provider<InitMaintenanceInfoProcesses> initMaintenanceInfoProcessesProvider;

  public final Provider<CloseAllActivitiesAndShowMaintenanceMode> closeAllActivitiesAndShowMaintenanceModeProvider;

  public final Provider<UserInfo> userInfoProvider;

  public final Provider<CurrentUserUpdateDispatcher> currentUserUpdateDispatcherProvider;

  public final Provider<ForceRefreshMaintenanceInfo> forceRefreshMaintenanceInfoProvider;

  /**
   * Performs no lookups and no null checks; a null provider fails only when get() calls it.
   */
  public MaintenanceModeCoordinator_Factory(Provider<GetMaintenanceInfo> getMaintenanceInfoProvider,
      Provider<InitMaintenanceInfoProcesses> initMaintenanceInfoProcessesProvider,
      Provider<CloseAllActivitiesAndShowMaintenanceMode> closeAllActivitiesAndShowMaintenanceModeProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<CurrentUserUpdateDispatcher> currentUserUpdateDispatcherProvider,
      Provider<ForceRefreshMaintenanceInfo> forceRefreshMaintenanceInfoProvider) {
    this.getMaintenanceInfoProvider = getMaintenanceInfoProvider;
    this.initMaintenanceInfoProcessesProvider = initMaintenanceInfoProcessesProvider;
    this.closeAllActivitiesAndShowMaintenanceModeProvider = closeAllActivitiesAndShowMaintenanceModeProvider;
    this.userInfoProvider = userInfoProvider;
    this.currentUserUpdateDispatcherProvider = currentUserUpdateDispatcherProvider;
    this.forceRefreshMaintenanceInfoProvider = forceRefreshMaintenanceInfoProvider;
  }

  @Override
  public MaintenanceModeCoordinator get() {
    // Queries the providers left to right in constructor-parameter order. If one throws, later
    // providers are not queried and no coordinator is created. Each successful call yields a new
    // coordinator.
    return newInstance(getMaintenanceInfoProvider.get(), initMaintenanceInfoProcessesProvider.get(), closeAllActivitiesAndShowMaintenanceModeProvider.get(), userInfoProvider.get(), currentUserUpdateDispatcherProvider.get(), forceRefreshMaintenanceInfoProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; like it, it resolves nothing, so no
   * collaborator is created until get() is called.
   */
  public static MaintenanceModeCoordinator_Factory create(
      Provider<GetMaintenanceInfo> getMaintenanceInfoProvider,
      Provider<InitMaintenanceInfoProcesses> initMaintenanceInfoProcessesProvider,
      Provider<CloseAllActivitiesAndShowMaintenanceMode> closeAllActivitiesAndShowMaintenanceModeProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<CurrentUserUpdateDispatcher> currentUserUpdateDispatcherProvider,
      Provider<ForceRefreshMaintenanceInfo> forceRefreshMaintenanceInfoProvider) {
    return new MaintenanceModeCoordinator_Factory(getMaintenanceInfoProvider, initMaintenanceInfoProcessesProvider, closeAllActivitiesAndShowMaintenanceModeProvider, userInfoProvider, currentUserUpdateDispatcherProvider, forceRefreshMaintenanceInfoProvider);
  }

  /**
   * Values are passed by position, so their order here and in the constructor call must match
   * MaintenanceModeCoordinator's constructor parameters.
   */
  public static MaintenanceModeCoordinator newInstance(GetMaintenanceInfo getMaintenanceInfo,
      InitMaintenanceInfoProcesses initMaintenanceInfoProcesses,
      CloseAllActivitiesAndShowMaintenanceMode closeAllActivitiesAndShowMaintenanceMode,
      UserInfo userInfo, CurrentUserUpdateDispatcher currentUserUpdateDispatcher,
      ForceRefreshMaintenanceInfo forceRefreshMaintenanceInfo) {
    return new MaintenanceModeCoordinator(getMaintenanceInfo, initMaintenanceInfoProcesses, closeAllActivitiesAndShowMaintenanceMode, userInfo, currentUserUpdateDispatcher, forceRefreshMaintenanceInfo);
  }
}
