/*
 * Coordinates logout. A public entry point returns a Promise at once, while the work runs as a
 * LogoutJob on a new thread from the JobDispatcher. An AtomicBoolean allows at most one logout in
 * flight per LogoutBL instance, and a request made while it is set is rejected without starting
 * any work. The flag stays set until finishLogout runs, so finishLogout must be called once a
 * logout ends or every later attempt fails. logoutWithStorageReset records analytics and passes
 * cleanStorage true, while logout does neither.
 */
package com.elrefen.messenger.login.bl;

import com.lordalin.platform.commons.coroutine.CancellableScope;
import com.elrefen.accountwidget.action.UpdateAccountWidgetAction;
import com.elrefen.adobe.Adobe;
import com.elrefen.android.SystemInformationProvider;
import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.commons.concurrent.BackgroundJobsMonitor;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.concurrent.jobschedule.JobScheduler;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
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
import com.elrefen.statistics.analytics.LogoutReason;
import com.elrefen.statistics.analytics.usecase.ClearUserProperties;
import com.elrefen.storage.StoragesLockStatus;
import com.elrefen.topaz.Topaz;
import com.elrefen.web.usecase.ResetWebNavigationState;
import com.elrefen.web.usecase.StopLoadingWebViews;

import java.util.concurrent.atomic.AtomicBoolean;

public class LogoutBL {

  /**
   * Each field is set once by the constructor and is public final. The instance itself is handed
   * to every LogoutJob, so the job can reach these same collaborators.
   */
  public final ResetRepositories resetRepositories;
  public final MessengerNotificationManager notificationManager;
  public final UnsubscribeFromPush unsubscribeFromPush;
  public final SystemInformationProvider systemInformationProvider;
  public final JobDispatcher jobDispatcher;
  public final ApiClient apiClient;
  public final DeleteDatabaseTask deleteDatabaseTask;
  public final BackgroundJobsMonitor backgroundJobsMonitor;
  public final DeferredFactory deferredFactory;
  public final MessengerSession messengerSession;
  public final StoragesLockStatus storagesLockStatus;
  public final NotificationsStates notificationsStates;
  public final DroidAgent droidAgent;
  public final ResetWebNavigationState resetWebNavigationState;
  public final StopLoadingWebViews stopLoadingWebViews;
  public final UpdateAccountWidgetAction updateAccountWidgetAction;
  public final LogoutDevelopmentAnalyticsTracker logoutAnalyticsTracker;
  public final ClearUserProperties clearUserProperties;
  public final PauseRepositories pauseRepositories;
  public final ClearAlreadyTrackedMvnoNotificationTokens clearTrackedMvnoTokens;
  public final JobScheduler jobScheduler;
  public final DisconnectApiCLient disconnectApiClient;
  public final Adobe adobe;
  public final CancellableScope cancellableScope;
  public final MarketingCloud marketingCloud;
  public final LogoutFourthPlatformApiClient fourthPlatformApiClient;
  public final Medallia medallia;
  public final Topaz topaz;
  public final LivePerson livePerson;
  public final InvalidateBottomNavBarSelectedTab invalidateBottomNavBarSelectedTab;

  /**
   * This is a per-instance guard. It is true from a successful claim in startLogout until
   * finishLogout clears it, and separate LogoutBL instances each have their own flag.
   */
  public final AtomicBoolean loggingOut = new AtomicBoolean(false);

  /**
   * The parameter order differs from the field declaration order, for example resetRepositories is
   * seventh here but first among the fields. LogoutBL_Factory passes arguments positionally
   * following this list, and no argument is checked for null.
   */
  public LogoutBL(
      MessengerNotificationManager notificationManager,
      UnsubscribeFromPush unsubscribeFromPush,
      SystemInformationProvider systemInformationProvider,
      JobDispatcher jobDispatcher,
      NotificationsStates notificationsStates,
      ApiClient apiClient,
      ResetRepositories resetRepositories,
      DeleteDatabaseTask deleteDatabaseTask,
      BackgroundJobsMonitor backgroundJobsMonitor,
      DeferredFactory deferredFactory,
      MessengerSession messengerSession,
      StoragesLockStatus storagesLockStatus,
      DroidAgent droidAgent,
      ResetWebNavigationState resetWebNavigationState,
      StopLoadingWebViews stopLoadingWebViews,
      UpdateAccountWidgetAction updateAccountWidgetAction,
      LogoutDevelopmentAnalyticsTracker logoutAnalyticsTracker,
      ClearUserProperties clearUserProperties,
      PauseRepositories pauseRepositories,
      ClearAlreadyTrackedMvnoNotificationTokens clearTrackedMvnoTokens,
      JobScheduler jobScheduler,
      DisconnectApiCLient disconnectApiClient,
      Adobe adobe,
      CancellableScope cancellableScope,
      MarketingCloud marketingCloud,
      LogoutFourthPlatformApiClient fourthPlatformApiClient,
      Medallia medallia,
      Topaz topaz,
      LivePerson livePerson,
      InvalidateBottomNavBarSelectedTab invalidateBottomNavBarSelectedTab) {
    this.notificationManager = notificationManager;
    this.unsubscribeFromPush = unsubscribeFromPush;
    this.systemInformationProvider = systemInformationProvider;
    this.jobDispatcher = jobDispatcher;
    this.notificationsStates = notificationsStates;
    this.apiClient = apiClient;
    this.resetRepositories = resetRepositories;
    this.deleteDatabaseTask = deleteDatabaseTask;
    this.backgroundJobsMonitor = backgroundJobsMonitor;
    this.deferredFactory = deferredFactory;
    this.messengerSession = messengerSession;
    this.storagesLockStatus = storagesLockStatus;
    this.droidAgent = droidAgent;
    this.resetWebNavigationState = resetWebNavigationState;
    this.stopLoadingWebViews = stopLoadingWebViews;
    this.updateAccountWidgetAction = updateAccountWidgetAction;
    this.logoutAnalyticsTracker = logoutAnalyticsTracker;
    this.clearUserProperties = clearUserProperties;
    this.pauseRepositories = pauseRepositories;
    this.clearTrackedMvnoTokens = clearTrackedMvnoTokens;
    this.jobScheduler = jobScheduler;
    this.disconnectApiClient = disconnectApiClient;
    this.adobe = adobe;
    this.cancellableScope = cancellableScope;
    this.marketingCloud = marketingCloud;
    this.fourthPlatformApiClient = fourthPlatformApiClient;
    this.medallia = medallia;
    this.topaz = topaz;
    this.livePerson = livePerson;
    this.invalidateBottomNavBarSelectedTab = invalidateBottomNavBarSelectedTab;
  }

  /**
   * The reason is recorded before the attempt starts, so it is tracked even when the attempt is
   * then rejected because another logout is already running.
   */
  public Promise<Void, LogoutAttemptError, Void> logoutWithStorageReset(LogoutReason reason) {
    logoutAnalyticsTracker.trackLogout(reason);
    return startLogout(reason, true);
  }

  /**
   * Follows the same flow as logoutWithStorageReset but with cleanStorage false and no analytics
   * call. Callers receive the Deferred typed as a Promise.
   */
  public Promise<Void, LogoutAttemptError, Void> logout(LogoutReason reason) {
    return startLogout(reason, false);
  }

  // Only one logout may run at a time; a concurrent attempt is rejected right away.
  public final Deferred<Void, LogoutAttemptError, Void> startLogout(
      LogoutReason reason, boolean cleanStorage) {
    // A fresh Deferred is built on every call, including rejected ones, so each caller gets its
    // own result object.
    final Deferred<Void, LogoutAttemptError, Void> deferred = deferredFactory.build();

    // compareAndSet flips false to true atomically, so only one of two concurrent callers wins.
    // For example, if A and B call together, A sets the flag and starts the job, while B sees true
    // and is rejected.
    if (loggingOut.compareAndSet(false, true)) {
      // The job receives this instance, the Deferred, the reason and the storage flag. startLogout
      // returns before the job finishes, so the caller learns the outcome only through the
      // Deferred.
      jobDispatcher.executeInNewThread(
          new LogoutJob(this, deferred, reason, cleanStorage));
    } else {
      // Rejection happens synchronously, before the Deferred is returned. The flag is left
      // untouched because the running logout still owns it.
      deferred.reject(new LogoutAttemptError(true));
    }

    return deferred;
  }

  /**
   * Restarts the job dispatcher, refreshes the account widget with a null argument, then clears
   * the flag last, so a new logout can begin only after both steps. If either earlier call throws,
   * the flag stays set and every later startLogout is rejected.
   */
  public void finishLogout() {
    jobDispatcher.start();
    updateAccountWidgetAction.invoke(null);
    loggingOut.set(false);
  }

  /**
   * Passes the database name straight to DeleteDatabaseTask, without reading or changing the
   * logging-out flag.
   */
  public void removeUserDatabase(String userDatabase) {
    deleteDatabaseTask.execute(userDatabase);
  }
}
