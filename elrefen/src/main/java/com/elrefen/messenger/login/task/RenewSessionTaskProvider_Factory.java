/*
 * Assembles a RenewSessionTaskProvider from seven tasks, among them GetUserProfileData,
 * RegisterForPushTask, GetApplicationConfig and GetBottomNavBarTabsTask. Each get resolves all
 * seven providers and passes them to newInstance. newInstance hands them to the
 * RenewSessionTaskProvider constructor in this factory's field order, starting with profile data
 * rather than push registration as in LoginTaskProvider_Factory. create and the public constructor
 * take the providers in the same order.
 */
package com.elrefen.messenger.login.task;

import dagger.internal.Factory;

import com.elrefen.core.adapter.accountwidget.task.UpdateAccountWidgetsTask;
import com.elrefen.messenger.fourtthplatform.InitFourthPlatformApiClientTask;

import javax.inject.Provider;

public final class RenewSessionTaskProvider_Factory
    implements Factory<RenewSessionTaskProvider> {
  /**
   * GetUserProfileData says it cannot run in the background and waits on two requests before
   * broadcasting; RegisterForPushTask, next, says it can.
   */
  public final Provider<GetUserProfileData> userProfileDataProvider;

  public final Provider<RegisterForPushTask> registerForPushTaskProvider;

  public final Provider<GetApplicationConfig> applicationConfigProvider;

  /**
   * UpdateAccountWidgetsTask and InitFourthPlatformApiClientTask come from other packages, as the
   * imports show, and are also taken by the login set.
   */
  public final Provider<UpdateAccountWidgetsTask> accountWidgetsTaskProvider;

  public final Provider<InitFourthPlatformApiClientTask> fourthPlatformInitTaskProvider;

  public final Provider<UpdateTopazSessionTask> topazSessionTaskProvider;

  /**
   * GetBottomNavBarTabsTask appears only in this set; LoginTaskProvider_Factory has no bottom-nav
   * provider.
   */
  public final Provider<GetBottomNavBarTabsTask> bottomNavBarTabsTaskProvider;

  public RenewSessionTaskProvider_Factory(
      Provider<GetUserProfileData> userProfileDataProvider,
      Provider<RegisterForPushTask> registerForPushTaskProvider,
      Provider<GetApplicationConfig> applicationConfigProvider,
      Provider<UpdateAccountWidgetsTask> accountWidgetsTaskProvider,
      Provider<InitFourthPlatformApiClientTask> fourthPlatformInitTaskProvider,
      Provider<UpdateTopazSessionTask> topazSessionTaskProvider,
      Provider<GetBottomNavBarTabsTask> bottomNavBarTabsTaskProvider) {
    this.userProfileDataProvider = userProfileDataProvider;
    this.registerForPushTaskProvider = registerForPushTaskProvider;
    this.applicationConfigProvider = applicationConfigProvider;
    this.accountWidgetsTaskProvider = accountWidgetsTaskProvider;
    this.fourthPlatformInitTaskProvider = fourthPlatformInitTaskProvider;
    this.topazSessionTaskProvider = topazSessionTaskProvider;
    this.bottomNavBarTabsTaskProvider = bottomNavBarTabsTaskProvider;
  }

  @Override
  public RenewSessionTaskProvider get() {
    // A provider that throws stops the whole build, so no RenewSessionTaskProvider is returned
    // with part of its tasks; tasks fetched before the failure are dropped.
    return newInstance(
        userProfileDataProvider.get(),
        registerForPushTaskProvider.get(),
        applicationConfigProvider.get(),
        accountWidgetsTaskProvider.get(),
        fourthPlatformInitTaskProvider.get(),
        topazSessionTaskProvider.get(),
        bottomNavBarTabsTaskProvider.get());
  }

  public static RenewSessionTaskProvider_Factory create(
      Provider<GetUserProfileData> userProfileDataProvider,
      Provider<RegisterForPushTask> registerForPushTaskProvider,
      Provider<GetApplicationConfig> applicationConfigProvider,
      Provider<UpdateAccountWidgetsTask> accountWidgetsTaskProvider,
      Provider<InitFourthPlatformApiClientTask> fourthPlatformInitTaskProvider,
      Provider<UpdateTopazSessionTask> topazSessionTaskProvider,
      Provider<GetBottomNavBarTabsTask> bottomNavBarTabsTaskProvider) {
    return new RenewSessionTaskProvider_Factory(
        userProfileDataProvider,
        registerForPushTaskProvider,
        applicationConfigProvider,
        accountWidgetsTaskProvider,
        fourthPlatformInitTaskProvider,
        topazSessionTaskProvider,
        bottomNavBarTabsTaskProvider);
  }

  /**
   * Takes resolved tasks instead of providers, so a caller holding ready task objects can build
   * the provider without going through a Dagger graph.
   */
  public static RenewSessionTaskProvider newInstance(
      GetUserProfileData userProfileData,
      RegisterForPushTask registerForPushTask,
      GetApplicationConfig applicationConfig,
      UpdateAccountWidgetsTask accountWidgetsTask,
      InitFourthPlatformApiClientTask fourthPlatformInitTask,
      UpdateTopazSessionTask topazSessionTask,
      GetBottomNavBarTabsTask bottomNavBarTabsTask) {
    return new RenewSessionTaskProvider(
        userProfileData,
        registerForPushTask,
        applicationConfig,
        accountWidgetsTask,
        fourthPlatformInitTask,
        topazSessionTask,
        bottomNavBarTabsTask);
  }
}
