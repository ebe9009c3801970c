/*
 * Builds WebTransitionController instances for Dagger from three providers: the screen analytics
 * tracker, the job dispatcher and a factory of screen-name analytics events. The providers are
 * stored at construction and read again on each get(). get() hands their values to the constructor
 * through newInstance in that fixed order, so every call returns a new controller.
 */
package com.elrefen.messenger.ui;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.statistics.analytics.ScreenAnalyticsTracker;
import com.elrefen.statistics.analytics.domain.ScreenNameAnalyticsEventFactory;

import javax.inject.Provider;

public final class WebTransitionController_Factory
    implements Factory<WebTransitionController> {
  public final Provider<ScreenAnalyticsTracker> analyticsTrackerProvider;
  public final Provider<JobDispatcher> jobDispatcherProvider;
  public final Provider<ScreenNameAnalyticsEventFactory> screenNameAnalyticsEventFactoryProvider;

  public WebTransitionController_Factory(Provider<ScreenAnalyticsTracker> analyticsTrackerProvider, Provider<JobDispatcher> jobDispatcherProvider, Provider<ScreenNameAnalyticsEventFactory> screenNameAnalyticsEventFactoryProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.screenNameAnalyticsEventFactoryProvider = screenNameAnalyticsEventFactoryProvider;
  }

  @Override
  public WebTransitionController get() {
    return newInstance(analyticsTrackerProvider.get(), jobDispatcherProvider.get(), screenNameAnalyticsEventFactoryProvider.get());
  }

  /**
   * Only wraps the three providers without calling any of them, so nothing is resolved until get()
   * runs on the returned factory.
   */
  public static WebTransitionController_Factory create(Provider<ScreenAnalyticsTracker> analyticsTrackerProvider, Provider<JobDispatcher> jobDispatcherProvider, Provider<ScreenNameAnalyticsEventFactory> screenNameAnalyticsEventFactoryProvider) {
    return new WebTransitionController_Factory(analyticsTrackerProvider, jobDispatcherProvider, screenNameAnalyticsEventFactoryProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a controller without any
   * provider. The argument order must match the controller's constructor.
   */
  public static WebTransitionController newInstance(ScreenAnalyticsTracker analyticsTracker, JobDispatcher jobDispatcher, ScreenNameAnalyticsEventFactory screenNameAnalyticsEventFactory) {
    return new WebTransitionController(analyticsTracker, jobDispatcher, screenNameAnalyticsEventFactory);
  }
}
