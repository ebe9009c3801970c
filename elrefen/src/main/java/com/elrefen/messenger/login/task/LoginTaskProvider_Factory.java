/*
 * Assembles a LoginTaskProvider from eight task objects, including push registration, application
 * config, user profile data and the Topaz session update. The factory keeps one provider per task.
 * get resolves all eight on each call, and newInstance passes them to the LoginTaskProvider
 * constructor in the order declared here. Compared with RenewSessionTaskProvider_Factory, this set
 * adds UserActivityTask and ResetCallInterceptorConfigTask, lacks GetBottomNavBarTabsTask, and
 * puts push registration ahead of profile data.
 */
package com.elrefen.messenger.login.task;

import dagger.internal.Factory;

import com.elrefen.core.adapter.accountwidget.task.UpdateAccountWidgetsTask;
import com.elrefen.messenger.fourtthplatform.InitFourthPlatformApiClientTask;

import javax.inject.Provider;

public final class LoginTaskProvider_Factory implements Factory<LoginTaskProvider> {
  /**
   * RegisterForPushTask and GetUserProfileData implement both LoginTask and RenewSessionTask,
   * which is why the renewal factory takes providers for the same two types.
   */
  public final Provider<RegisterForPushTask> registerForPushTaskProvider;

  public final Provider<GetApplicationConfig> applicationConfigProvider;

  public final Provider<GetUserProfileData> userProfileDataProvider;

  public final Provider<UpdateAccountWidgetsTask> accountWidgetsTaskProvider;

  /**
   * UserActivityTask appears only in the login set, not in RenewSessionTaskProvider_Factory.
   */
  public final Provider<UserActivityTask> userActivityTaskProvider;

  /**
   * ResetCallInterceptorConfigTask is likewise supplied only to the login set.
   */
  public final Provider<ResetCallInterceptorConfigTask> resetCallInterceptorConfigTaskProvider;

  public final Provider<InitFourthPlatformApiClientTask> fourthPlatformInitTaskProvider;

  public final Provider<UpdateTopazSessionTask> topazSessionTaskProvider;

  public LoginTaskProvider_Factory(
      Provider<RegisterForPushTask> registerForPushTaskProvider,
      Provider<GetApplicationConfig> applicationConfigProvider,
      Provider<GetUserProfileData> userProfileDataProvider,
      Provider<UpdateAccountWidgetsTask> accountWidgetsTaskProvider,
      Provider<UserActivityTask> userActivityTaskProvider,
      Provider<ResetCallInterceptorConfigTask> resetCallInterceptorConfigTaskProvider,
      Provider<InitFourthPlatformApiClientTask> fourthPlatformInitTaskProvider,
      Provider<UpdateTopazSessionTask> topazSessionTaskProvider) {
    this.registerForPushTaskProvider = registerForPushTaskProvider;
    this.applicationConfigProvider = applicationConfigProvider;
    this.userProfileDataProvider = userProfileDataProvider;
    this.accountWidgetsTaskProvider = accountWidgetsTaskProvider;
    this.userActivityTaskProvider = userActivityTaskProvider;
    this.resetCallInterceptorConfigTaskProvider = resetCallInterceptorConfigTaskProvider;
    this.fourthPlatformInitTaskProvider = fourthPlatformInitTaskProvider;
    this.topazSessionTaskProvider = topazSessionTaskProvider;
  }

  @Override
  public LoginTaskProvider get() {
    // Resolves all eight providers in field order and builds a new LoginTaskProvider. An exception
    // from any provider propagates, so no LoginTaskProvider is returned with only part of its
    // tasks.
    return newInstance(
        registerForPushTaskProvider.get(),
        applicationConfigProvider.get(),
        userProfileDataProvider.get(),
        accountWidgetsTaskProvider.get(),
        userActivityTaskProvider.get(),
        resetCallInterceptorConfigTaskProvider.get(),
        fourthPlatformInitTaskProvider.get(),
        topazSessionTaskProvider.get());
  }

  public static LoginTaskProvider_Factory create(
      Provider<RegisterForPushTask> registerForPushTaskProvider,
      Provider<GetApplicationConfig> applicationConfigProvider,
      Provider<GetUserProfileData> userProfileDataProvider,
      Provider<UpdateAccountWidgetsTask> accountWidgetsTaskProvider,
      Provider<UserActivityTask> userActivityTaskProvider,
      Provider<ResetCallInterceptorConfigTask> resetCallInterceptorConfigTaskProvider,
      Provider<InitFourthPlatformApiClientTask> fourthPlatformInitTaskProvider,
      Provider<UpdateTopazSessionTask> topazSessionTaskProvider) {
    return new LoginTaskProvider_Factory(
        registerForPushTaskProvider,
        applicationConfigProvider,
        userProfileDataProvider,
        accountWidgetsTaskProvider,
        userActivityTaskProvider,
        resetCallInterceptorConfigTaskProvider,
        fourthPlatformInitTaskProvider,
        topazSessionTaskProvider);
  }

  /**
   * Skips the providers entirely, so a caller that already holds the eight tasks can build the
   * LoginTaskProvider directly.
   */
  public static LoginTaskProvider newInstance(
      RegisterForPushTask registerForPushTask,
      GetApplicationConfig applicationConfig,
      GetUserProfileData userProfileData,
      UpdateAccountWidgetsTask accountWidgetsTask,
      UserActivityTask userActivityTask,
      ResetCallInterceptorConfigTask resetCallInterceptorConfigTask,
      InitFourthPlatformApiClientTask fourthPlatformInitTask,
      UpdateTopazSessionTask topazSessionTask) {
    return new LoginTaskProvider(
        registerForPushTask,
        applicationConfig,
        userProfileData,
        accountWidgetsTask,
        userActivityTask,
        resetCallInterceptorConfigTask,
        fourthPlatformInitTask,
        topazSessionTask);
  }
}
