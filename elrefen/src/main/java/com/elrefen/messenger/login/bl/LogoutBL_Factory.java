/*
 * Dagger factory for LogoutBL that holds one javax.inject Provider for each of LogoutBL's thirty
 * constructor dependencies. The constructor and create only store the providers. Then get()
 * queries each provider in constructor order and passes the values through newInstance to
 * LogoutBL's constructor. No dependency is built until get() runs, and each get() returns a
 * separate LogoutBL whose logging-out guard covers only that instance.
 */
package com.elrefen.messenger.login.bl;

import dagger.internal.Factory;

import com.lordalin.platform.commons.coroutine.CancellableScope;
import com.elrefen.accountwidget.action.UpdateAccountWidgetAction;
import com.elrefen.adobe.Adobe;
import com.elrefen.android.SystemInformationProvider;
import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.commons.concurrent.BackgroundJobsMonitor;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.concurrent.jobschedule.JobScheduler;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.droidagent.DroidAgent;
import com.elrefen.fourthplatform.apiclient.config.LogoutFourthPlatformApiClient;
import com.elrefen.liveperson.LivePerson;
import com.elrefen.marketingcloud.MarketingCloud;
import com.elrefen.medallia.Medallia;
import com.elrefen.messenger.bottomnavbar.domain.InvalidateBottomNavBarSelectedTab;
import com.elrefen.messenger.core.DisconnectApiCLient;
import com.elrefen.messenger.login.task.DeleteDatabaseTask;
import com.elrefen.messenger.login.task.PauseRepositories;
import com.elrefen.messenger.login.task.ResetRepositories;
import com.elrefen.messenger.mvno.usecase.ClearAlreadyTrackedMvnoNotificationTokens;
import com.elrefen.messenger.notifications.MessengerNotificationManager;
import com.elrefen.messenger.notifications.fcm.domain.UnsubscribeFromPush;
import com.elrefen.messenger.notifications.interactivenotifications.messenger.NotificationsStates;
import com.elrefen.messenger.session.MessengerSession;
import com.elrefen.statistics.analytics.LogoutDevelopmentAnalyticsTracker;
import com.elrefen.statistics.analytics.usecase.ClearUserProperties;
import com.elrefen.storage.StoragesLockStatus;
import com.elrefen.topaz.Topaz;
import com.elrefen.web.usecase.ResetWebNavigationState;
import com.elrefen.web.usecase.StopLoadingWebViews;

import javax.inject.Provider;

public final class LogoutBL_Factory implements Factory<LogoutBL> {
  /**
   * Providers are held rather than their values, and each is queried only inside get(), so
   * creating the factory builds no dependency.
   */
  public final Provider<MessengerNotificationManager> messengerNotificationManagerProvider;

  public final Provider<UnsubscribeFromPush> unsubscribeFromPushProvider;

  /**
   * Like its siblings, this field holds a Provider of SystemInformationProvider, even though its
   * name lacks the Provider suffix the other fields use.
   */
  public final Provider<SystemInformationProvider> systemInformationProvider;

  /**
   * The JobDispatcher supplies the new thread LogoutBL starts each logout job on, and it is also
   * the object restarted by finishLogout.
   */
  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<NotificationsStates> notificationsStatesProvider;

  public final Provider<ApiClient> apiClientProvider;

  public final Provider<ResetRepositories> resetRepositoriesProvider;

  public final Provider<DeleteDatabaseTask> deleteDatabaseTaskProvider;

  public final Provider<BackgroundJobsMonitor> backgroundJobsMonitorProvider;

  /**
   * The DeferredFactory is passed once into LogoutBL, which then builds a new Deferred from it on
   * every logout attempt, rejected ones included.
   */
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<MessengerSession> messengerSessionProvider;

  public final Provider<StoragesLockStatus> storagesLockStatusProvider;

  public final Provider<DroidAgent> droidAgentProvider;

  public final Provider<ResetWebNavigationState> resetWebNavigationStateProvider;

  public final Provider<StopLoadingWebViews> stopLoadingWebViewsProvider;

  /**
   * LogoutBL.finishLogout invokes this action with a null argument before it clears the
   * logging-out flag.
   */
  public final Provider<UpdateAccountWidgetAction> updateAccountWidgetActionProvider;

  /**
   * LogoutBL calls this tracker only from logoutWithStorageReset, never from plain logout.
   */
  public final Provider<LogoutDevelopmentAnalyticsTracker> logoutAnalyticsTrackerProvider;

  public final Provider<ClearUserProperties> clearUserPropertiesProvider;

  public final Provider<PauseRepositories> pauseRepositoriesProvider;

  public final Provider<ClearAlreadyTrackedMvnoNotificationTokens> clearTrackedMvnoTokensProvider;

  public final Provider<JobScheduler> jobSchedulerProvider;

  public final Provider<DisconnectApiCLient> disconnectApiClientProvider;

  public final Provider<Adobe> adobeProvider;

  public final Provider<CancellableScope> cancellableScopeProvider;

  public final Provider<MarketingCloud> marketingCloudProvider;

  public final Provider<LogoutFourthPlatformApiClient> fourthPlatformApiClientProvider;

  public final Provider<Medallia> medalliaProvider;

  public final Provider<Topaz> topazProvider;

  public final Provider<LivePerson> livePersonProvider;

  public final Provider<InvalidateBottomNavBarSelectedTab> invalidateBottomNavBarSelectedTabProvider;

  /**
   * Stores all thirty providers as given, with no null checks. The parameter order matches
   * LogoutBL's constructor, not LogoutBL's field declaration order.
   */
  public LogoutBL_Factory(Provider<MessengerNotificationManager> messengerNotificationManagerProvider,
      Provider<UnsubscribeFromPush> unsubscribeFromPushProvider,
      Provider<SystemInformationProvider> systemInformationProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<NotificationsStates> notificationsStatesProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<ResetRepositories> resetRepositoriesProvider,
      Provider<DeleteDatabaseTask> deleteDatabaseTaskProvider,
      Provider<BackgroundJobsMonitor> backgroundJobsMonitorProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<MessengerSession> messengerSessionProvider,
      Provider<StoragesLockStatus> storagesLockStatusProvider,
      Provider<DroidAgent> droidAgentProvider,
      Provider<ResetWebNavigationState> resetWebNavigationStateProvider,
      Provider<StopLoadingWebViews> stopLoadingWebViewsProvider,
      Provider<UpdateAccountWidgetAction> updateAccountWidgetActionProvider,
      Provider<LogoutDevelopmentAnalyticsTracker> logoutAnalyticsTrackerProvider,
      Provider<ClearUserProperties> clearUserPropertiesProvider,
      Provider<PauseRepositories> pauseRepositoriesProvider,
      Provider<ClearAlreadyTrackedMvnoNotificationTokens> clearTrackedMvnoTokensProvider,
      Provider<JobScheduler> jobSchedulerProvider,
      Provider<DisconnectApiCLient> disconnectApiClientProvider, Provider<Adobe> adobeProvider,
      Provider<CancellableScope> cancellableScopeProvider,
      Provider<MarketingCloud> marketingCloudProvider,
      Provider<LogoutFourthPlatformApiClient> fourthPlatformApiClientProvider,
      Provider<Medallia> medalliaProvider, Provider<Topaz> topazProvider,
      Provider<LivePerson> livePersonProvider,
      Provider<InvalidateBottomNavBarSelectedTab> invalidateBottomNavBarSelectedTabProvider) {
    this.messengerNotificationManagerProvider = messengerNotificationManagerProvider;
    this.unsubscribeFromPushProvider = unsubscribeFromPushProvider;
    this.systemInformationProvider = systemInformationProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.notificationsStatesProvider = notificationsStatesProvider;
    this.apiClientProvider = apiClientProvider;
    this.resetRepositoriesProvider = resetRepositoriesProvider;
    this.deleteDatabaseTaskProvider = deleteDatabaseTaskProvider;
    this.backgroundJobsMonitorProvider = backgroundJobsMonitorProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.messengerSessionProvider = messengerSessionProvider;
    this.storagesLockStatusProvider = storagesLockStatusProvider;
    this.droidAgentProvider = droidAgentProvider;
    this.resetWebNavigationStateProvider = resetWebNavigationStateProvider;
    this.stopLoadingWebViewsProvider = stopLoadingWebViewsProvider;
    this.updateAccountWidgetActionProvider = updateAccountWidgetActionProvider;
    this.logoutAnalyticsTrackerProvider = logoutAnalyticsTrackerProvider;
    this.clearUserPropertiesProvider = clearUserPropertiesProvider;
    this.pauseRepositoriesProvider = pauseRepositoriesProvider;
    this.clearTrackedMvnoTokensProvider = clearTrackedMvnoTokensProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.disconnectApiClientProvider = disconnectApiClientProvider;
    this.adobeProvider = adobeProvider;
    this.cancellableScopeProvider = cancellableScopeProvider;
    this.marketingCloudProvider = marketingCloudProvider;
    this.fourthPlatformApiClientProvider = fourthPlatformApiClientProvider;
    this.medalliaProvider = medalliaProvider;
    this.topazProvider = topazProvider;
    this.livePersonProvider = livePersonProvider;
    this.invalidateBottomNavBarSelectedTabProvider = invalidateBottomNavBarSelectedTabProvider;
  }

  /**
   * Each call builds a new LogoutBL, so a caller that keeps calling get() gets independent
   * instances with independent logout guards.
   */
  @Override
  public LogoutBL get() {
    // Arguments are evaluated left to right, so every provider is queried exactly once in
    // constructor order. If a provider throws, the providers after it are not queried and no
    // LogoutBL is built. Whether two calls share a dependency instance is decided by each
    // provider.
    return newInstance(messengerNotificationManagerProvider.get(), unsubscribeFromPushProvider.get(), systemInformationProvider.get(), jobDispatcherProvider.get(), notificationsStatesProvider.get(), apiClientProvider.get(), resetRepositoriesProvider.get(), deleteDatabaseTaskProvider.get(), backgroundJobsMonitorProvider.get(), deferredFactoryProvider.get(), messengerSessionProvider.get(), storagesLockStatusProvider.get(), droidAgentProvider.get(), resetWebNavigationStateProvider.get(), stopLoadingWebViewsProvider.get(), updateAccountWidgetActionProvider.get(), logoutAnalyticsTrackerProvider.get(), clearUserPropertiesProvider.get(), pauseRepositoriesProvider.get(), clearTrackedMvnoTokensProvider.get(), jobSchedulerProvider.get(), disconnectApiClientProvider.get(), adobeProvider.get(), cancellableScopeProvider.get(), marketingCloudProvider.get(), fourthPlatformApiClientProvider.get(), medalliaProvider.get(), topazProvider.get(), livePersonProvider.get(), invalidateBottomNavBarSelectedTabProvider.get());
  }

  /**
   * Static counterpart to the constructor that adds nothing but the call, so both ways of
   * obtaining the factory behave the same.
   */
  public static LogoutBL_Factory create(
      Provider<MessengerNotificationManager> messengerNotificationManagerProvider,
      Provider<UnsubscribeFromPush> unsubscribeFromPushProvider,
      Provider<SystemInformationProvider> systemInformationProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<NotificationsStates> notificationsStatesProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<ResetRepositories> resetRepositoriesProvider,
      Provider<DeleteDatabaseTask> deleteDatabaseTaskProvider,
      Provider<BackgroundJobsMonitor> backgroundJobsMonitorProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<MessengerSession> messengerSessionProvider,
      Provider<StoragesLockStatus> storagesLockStatusProvider,
      Provider<DroidAgent> droidAgentProvider,
      Provider<ResetWebNavigationState> resetWebNavigationStateProvider,
      Provider<StopLoadingWebViews> stopLoadingWebViewsProvider,
      Provider<UpdateAccountWidgetAction> updateAccountWidgetActionProvider,
      Provider<LogoutDevelopmentAnalyticsTracker> logoutAnalyticsTrackerProvider,
      Provider<ClearUserProperties> clearUserPropertiesProvider,
      Provider<PauseRepositories> pauseRepositoriesProvider,
      Provider<ClearAlreadyTrackedMvnoNotificationTokens> clearTrackedMvnoTokensProvider,
      Provider<JobScheduler> jobSchedulerProvider,
      Provider<DisconnectApiCLient> disconnectApiClientProvider, Provider<Adobe> adobeProvider,
      Provider<CancellableScope> cancellableScopeProvider,
      Provider<MarketingCloud> marketingCloudProvider,
      Provider<LogoutFourthPlatformApiClient> fourthPlatformApiClientProvider,
      Provider<Medallia> medalliaProvider, Provider<Topaz> topazProvider,
      Provider<LivePerson> livePersonProvider,
      Provider<InvalidateBottomNavBarSelectedTab> invalidateBottomNavBarSelectedTabProvider) {
    // Providers are forwarded positionally. Every type in this list is distinct, so passing two of
    // them in swapped positions would fail to compile rather than silently miswire a dependency.
    return new LogoutBL_Factory(messengerNotificationManagerProvider, unsubscribeFromPushProvider, systemInformationProvider, jobDispatcherProvider, notificationsStatesProvider, apiClientProvider, resetRepositoriesProvider, deleteDatabaseTaskProvider, backgroundJobsMonitorProvider, deferredFactoryProvider, messengerSessionProvider, storagesLockStatusProvider, droidAgentProvider, resetWebNavigationStateProvider, stopLoadingWebViewsProvider, updateAccountWidgetActionProvider, logoutAnalyticsTrackerProvider, clearUserPropertiesProvider, pauseRepositoriesProvider, clearTrackedMvnoTokensProvider, jobSchedulerProvider, disconnectApiClientProvider, adobeProvider, cancellableScopeProvider, marketingCloudProvider, fourthPlatformApiClientProvider, medalliaProvider, topazProvider, livePersonProvider, invalidateBottomNavBarSelectedTabProvider);
  }

  /**
   * Builds a LogoutBL from ready instances with no Provider involved. Despite the parameter names
   * ending in Provider, each parameter is the dependency object itself.
   */
  public static LogoutBL newInstance(MessengerNotificationManager messengerNotificationManagerProvider,
      UnsubscribeFromPush unsubscribeFromPushProvider,
      SystemInformationProvider systemInformationProvider, JobDispatcher jobDispatcherProvider,
      NotificationsStates notificationsStatesProvider, ApiClient apiClientProvider,
      ResetRepositories resetRepositoriesProvider, DeleteDatabaseTask deleteDatabaseTaskProvider,
      BackgroundJobsMonitor backgroundJobsMonitorProvider, DeferredFactory deferredFactoryProvider,
      MessengerSession messengerSessionProvider,
      StoragesLockStatus storagesLockStatusProvider, DroidAgent droidAgentProvider,
      ResetWebNavigationState resetWebNavigationStateProvider,
      StopLoadingWebViews stopLoadingWebViewsProvider,
      UpdateAccountWidgetAction updateAccountWidgetActionProvider,
      LogoutDevelopmentAnalyticsTracker logoutAnalyticsTrackerProvider,
      ClearUserProperties clearUserPropertiesProvider,
      PauseRepositories pauseRepositoriesProvider,
      ClearAlreadyTrackedMvnoNotificationTokens clearTrackedMvnoTokensProvider,
      JobScheduler jobSchedulerProvider, DisconnectApiCLient disconnectApiClientProvider,
      Adobe adobeProvider, CancellableScope cancellableScopeProvider,
      MarketingCloud marketingCloudProvider,
      LogoutFourthPlatformApiClient fourthPlatformApiClientProvider, Medallia medalliaProvider,
      Topaz topazProvider, LivePerson livePersonProvider,
      InvalidateBottomNavBarSelectedTab invalidateBottomNavBarSelectedTabProvider) {
    // There are no checks or defaults: every argument, null included, goes straight to LogoutBL's
    // constructor in the same order.
    return new LogoutBL(messengerNotificationManagerProvider, unsubscribeFromPushProvider, systemInformationProvider, jobDispatcherProvider, notificationsStatesProvider, apiClientProvider, resetRepositoriesProvider, deleteDatabaseTaskProvider, backgroundJobsMonitorProvider, deferredFactoryProvider, messengerSessionProvider, storagesLockStatusProvider, droidAgentProvider, resetWebNavigationStateProvider, stopLoadingWebViewsProvider, updateAccountWidgetActionProvider, logoutAnalyticsTrackerProvider, clearUserPropertiesProvider, pauseRepositoriesProvider, clearTrackedMvnoTokensProvider, jobSchedulerProvider, disconnectApiClientProvider, adobeProvider, cancellableScopeProvider, marketingCloudProvider, fourthPlatformApiClientProvider, medalliaProvider, topazProvider, livePersonProvider, invalidateBottomNavBarSelectedTabProvider);
  }
}
