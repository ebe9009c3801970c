/*
 * Builds a WebTransitionController for Dagger from a screen analytics tracker, a job dispatcher
 * and a screen-name analytics event factory, all passed through the module. The constructor and
 * create only keep the module and three providers. They are resolved lazily, on each get, in
 * tracker, dispatcher, factory order. The static helper forwards the three values to the module
 * method and refuses a null result, so the controller reaches the caller non-null.
 */
package com.elrefen.messenger.ui.fragment.ioc;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.messenger.ui.WebTransitionController;
import com.elrefen.statistics.analytics.ScreenAnalyticsTracker;
import com.elrefen.statistics.analytics.domain.ScreenNameAnalyticsEventFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebNavigationFragmentModule_ProvideWebTransitionControllerFactory implements Factory<WebTransitionController> {
  public final WebNavigationFragmentModule module;
  public final Provider<ScreenAnalyticsTracker> trackerProvider;
  public final Provider<JobDispatcher> dispatcherProvider;
  public final Provider<ScreenNameAnalyticsEventFactory> factoryProvider;

  public WebNavigationFragmentModule_ProvideWebTransitionControllerFactory(WebNavigationFragmentModule module, Provider<ScreenAnalyticsTracker> trackerProvider, Provider<JobDispatcher> dispatcherProvider, Provider<ScreenNameAnalyticsEventFactory> factoryProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public WebTransitionController get() {
    // Every get calls all three providers and the module again; this factory keeps no instance
    // between calls.
    return provideWebTransitionController(module, trackerProvider.get(), dispatcherProvider.get(), factoryProvider.get());
  }

  /**
   * Static equivalent of the constructor. Its parameter order must match the constructor's, since
   * arguments are passed straight through.
   */
  public static WebNavigationFragmentModule_ProvideWebTransitionControllerFactory create(WebNavigationFragmentModule module, Provider<ScreenAnalyticsTracker> trackerProvider, Provider<JobDispatcher> dispatcherProvider, Provider<ScreenNameAnalyticsEventFactory> factoryProvider) {
    return new WebNavigationFragmentModule_ProvideWebTransitionControllerFactory(module, trackerProvider, dispatcherProvider, factoryProvider);
  }

  public static WebTransitionController provideWebTransitionController(WebNavigationFragmentModule instance, ScreenAnalyticsTracker tracker, JobDispatcher dispatcher, ScreenNameAnalyticsEventFactory factory) {
    // checkNotNullFromProvides raises NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideWebTransitionController(tracker, dispatcher, factory));
  }
}
