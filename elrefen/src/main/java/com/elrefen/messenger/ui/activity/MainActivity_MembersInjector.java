/*
 * Members-injection helpers that fill fields of a MainActivity object that already exists. An
 * Android activity is created by the system, not by a constructor the dependency graph controls,
 * so its dependencies are set afterwards. Most methods copy their argument straight into the field
 * of the same name, so those fields must be non-private and in this package. No method reads
 * another field or returns a value, so the order of calls does not change the result, and a
 * repeated call simply overwrites the earlier value.
 */
package com.elrefen.messenger.ui.activity;

import com.elrefen.apprating.ui.action.ShowAppRating;
import com.elrefen.common.imageloader.ImageLoader;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.concurrent.MainThread;
import com.elrefen.core.adapter.statistics.MarketingAnalyticsTracker;
import com.elrefen.core.navigation.presenter.MainNavigationPresenter;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.bottomnavbar.domain.IsAssistantTab;
import com.elrefen.messenger.bottomnavbar.domain.IsWebOrWebSectionTab;
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback;
import com.elrefen.messenger.global.novum.LoginStartRouter;
import com.elrefen.messenger.global.novum.usecase.StartLoginFromDeepLink;
import com.elrefen.messenger.landingtasks.rootdetection.RootDetectionTask;
import com.elrefen.messenger.multiaccount.ui.viewmodel.UserAccountSwitcherViewModel;
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount;
import com.elrefen.messenger.notifications.interactivenotifications.messenger.NotificationsStates;
import com.elrefen.messenger.topbar.ui.TopBarActionsController;
import com.elrefen.messenger.ui.activity.helper.SoftKeyboardDetector;
import com.elrefen.messenger.ui.animation.SplashFinishedMonitor;
import com.elrefen.messenger.ui.animation.SplashScreenAnimator;
import com.elrefen.statistics.analytics.AccountWidgetAnalyticsTracker;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MainActivity_MembersInjector {
  public static void injectDeferredFactory(MainActivity instance, DeferredFactory deferredFactory) {
  }

  public static void injectMainNavigationPresenter(MainActivity instance,
      MainNavigationPresenter mainNavigationPresenter) {
    instance.mainNavigationPresenter = mainNavigationPresenter;
  }

  public static void injectIsAssistantTab(MainActivity instance, IsAssistantTab isAssistantTab) {
    instance.isAssistantTab = isAssistantTab;
  }

  public static void injectIsWebOrWebSectionTab(MainActivity instance,
      IsWebOrWebSectionTab isWebOrWebSectionTab) {
    instance.isWebOrWebSectionTab = isWebOrWebSectionTab;
  }

  public static void injectHasLoggedAccount(MainActivity instance,
      HasLoggedAccount hasLoggedAccount) {
    instance.hasLoggedAccount = hasLoggedAccount;
  }

  /**
   * The animator is built elsewhere in this program from a SplashFinishedMonitor through the
   * module factory. Whether that monitor is the same object as the one passed to
   * injectSplashFinishedMonitor depends on how the binding is scoped, because
   * SplashFinishedMonitor_Factory creates a new monitor on every get().
   */
  public static void injectSplashScreenAnimator(MainActivity instance,
      SplashScreenAnimator splashScreenAnimator) {
    instance.splashScreenAnimator = splashScreenAnimator;
  }

  public static void injectRootDetectionTask(MainActivity instance,
      RootDetectionTask rootDetectionTask) {
    instance.rootDetectionTask = rootDetectionTask;
  }

  public static void injectImageLoader(MainActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The method name spells "Deeplink" while the field and parameter spell "DeepLink"; callers must
   * use the method name exactly as written.
   */
  public static void injectProcessDeeplinkWithWebViewFallback(MainActivity instance,
      ProcessDeepLinkWithWebViewFallback processDeepLinkWithWebViewFallback) {
    instance.processDeepLinkWithWebViewFallback = processDeepLinkWithWebViewFallback;
  }

  public static void injectShowAppRating(MainActivity instance, ShowAppRating showAppRating) {
    instance.showAppRating = showAppRating;
  }

  public static void injectMarketingAnalyticsTracker(MainActivity instance,
      MarketingAnalyticsTracker marketingAnalyticsTracker) {
    instance.marketingAnalyticsTracker = marketingAnalyticsTracker;
  }

  public static void injectTopBarActionsController(MainActivity instance,
      TopBarActionsController topBarActionsController) {
    instance.topBarActionsController = topBarActionsController;
  }

  public static void injectLoginStartRouter(MainActivity instance,
      LoginStartRouter loginStartRouter) {
    instance.loginStartRouter = loginStartRouter;
  }

  public static void injectStartLoginFromDeepLink(MainActivity instance,
      StartLoginFromDeepLink startLoginFromDeepLink) {
    instance.startLoginFromDeepLink = startLoginFromDeepLink;
  }

  /**
   * The job dispatcher, the MainThread value and the coroutine dispatcher below are three separate
   * dependencies, each stored in its own field by its own method.
   */
  public static void injectJobDispatcher(MainActivity instance, JobDispatcher jobDispatcher) {
    instance.jobDispatcher = jobDispatcher;
  }

  public static void injectFeedbackProvider(MainActivity instance,
      FeedbackProvider feedbackProvider) {
  }

  public static void injectAccountWidgetAnalyticsTracker(MainActivity instance,
      AccountWidgetAnalyticsTracker accountWidgetAnalyticsTracker) {
    instance.accountWidgetAnalyticsTracker = accountWidgetAnalyticsTracker;
  }

  public static void injectMainThread(MainActivity instance, MainThread mainThread) {
    instance.mainThread = mainThread;
  }

  /**
   * Takes a kotlinx CoroutineDispatcher, a different type from the MainThread and JobDispatcher
   * values injected by the neighbouring methods.
   */
  public static void injectMainDispatcher(MainActivity instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }

  public static void injectNotificationsStates(MainActivity instance,
      NotificationsStates notificationsStates) {
    instance.notificationsStates = notificationsStates;
  }

  /**
   * The view model is stored exactly as given rather than created here, so its lifetime is
   * whatever the injector's binding provides.
   */
  public static void injectUserAccountSwitcherViewModel(MainActivity instance,
      UserAccountSwitcherViewModel userAccountSwitcherViewModel) {
    instance.userAccountSwitcherViewModel = userAccountSwitcherViewModel;
  }

  /**
   * SplashFinishedMonitor_Factory returns a fresh monitor from each get(). Unless the binding is
   * scoped, this monitor and the one behind the injected animator can differ.
   */
  public static void injectSplashFinishedMonitor(MainActivity instance,
      SplashFinishedMonitor splashFinishedMonitor) {
    instance.splashFinishedMonitor = splashFinishedMonitor;
  }

  /**
   * SoftKeyboardDetector.bind overwrites its stored activity on each call, so one detector object
   * can track only the most recently bound activity.
   */
  public static void injectSoftKeyboardDetector(MainActivity instance,
      SoftKeyboardDetector softKeyboardDetector) {
    instance.softKeyboardDetector = softKeyboardDetector;
  }
}
