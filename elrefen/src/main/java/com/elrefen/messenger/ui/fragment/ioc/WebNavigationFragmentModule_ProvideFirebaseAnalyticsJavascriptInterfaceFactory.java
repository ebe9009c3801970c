/*
 * Supplies a FirebaseAnalyticsJavascriptInterface to Dagger by passing an analytics tracker, a web
 * transition controller and a webview debug logger to the module's provider method. The
 * constructor and create only store the module and the three providers. Nothing is resolved until
 * get runs. Each get pulls one value from each provider, in tracker, controller, logger order,
 * then hands them to the static helper. The helper delegates to the module and rejects a null
 * result.
 */
package com.elrefen.messenger.ui.fragment.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.ui.WebTransitionController;
import com.elrefen.messenger.ui.activity.FirebaseAnalyticsJavascriptInterface;
import com.elrefen.statistics.analytics.AnalyticsTracker;
import com.elrefen.web.WebviewDebugLogger;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebNavigationFragmentModule_ProvideFirebaseAnalyticsJavascriptInterfaceFactory implements Factory<FirebaseAnalyticsJavascriptInterface> {
  public final WebNavigationFragmentModule module;
  public final Provider<AnalyticsTracker> trackerProvider;
  public final Provider<WebTransitionController> controllerProvider;
  public final Provider<WebviewDebugLogger> loggerProvider;

  public WebNavigationFragmentModule_ProvideFirebaseAnalyticsJavascriptInterfaceFactory(WebNavigationFragmentModule module, Provider<AnalyticsTracker> trackerProvider, Provider<WebTransitionController> controllerProvider, Provider<WebviewDebugLogger> loggerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
    this.controllerProvider = controllerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FirebaseAnalyticsJavascriptInterface get() {
    // Nothing is cached here, so every get calls each provider and the module method again.
    return provideFirebaseAnalyticsJavascriptInterface(module, trackerProvider.get(), controllerProvider.get(), loggerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. Keep its parameter order in step
   * with the constructor's.
   */
  public static WebNavigationFragmentModule_ProvideFirebaseAnalyticsJavascriptInterfaceFactory create(WebNavigationFragmentModule module, Provider<AnalyticsTracker> trackerProvider, Provider<WebTransitionController> controllerProvider, Provider<WebviewDebugLogger> loggerProvider) {
    return new WebNavigationFragmentModule_ProvideFirebaseAnalyticsJavascriptInterfaceFactory(module, trackerProvider, controllerProvider, loggerProvider);
  }

  public static FirebaseAnalyticsJavascriptInterface provideFirebaseAnalyticsJavascriptInterface(WebNavigationFragmentModule instance, AnalyticsTracker tracker, WebTransitionController controller, WebviewDebugLogger logger) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null interface is never handed to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalyticsJavascriptInterface(tracker, controller, logger));
  }
}
