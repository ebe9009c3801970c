/*
 * Builds ScreenTransitionController instances for Dagger from a provider of the analytics tracker
 * and a provider of the job dispatcher. The factory keeps only the two providers. Each get() asks
 * both providers for a value and passes them, tracker first, to the constructor, so every call
 * yields a new controller.
 */
package com.elrefen.messenger.ui;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.statistics.analytics.ScreenAnalyticsTracker;

import javax.inject.Provider;

public final class ScreenTransitionController_Factory
    implements Factory<ScreenTransitionController> {
  public final Provider<ScreenAnalyticsTracker> analyticsTrackerProvider;
  public final Provider<JobDispatcher> jobDispatcherProvider;

  public ScreenTransitionController_Factory(Provider<ScreenAnalyticsTracker> analyticsTrackerProvider, Provider<JobDispatcher> jobDispatcherProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  @Override
  public ScreenTransitionController get() {
    // The providers are queried here rather than in the constructor, so neither dependency is
    // resolved until a controller is actually requested.
    return newInstance(analyticsTrackerProvider.get(), jobDispatcherProvider.get());
  }

  public static ScreenTransitionController_Factory create(Provider<ScreenAnalyticsTracker> analyticsTrackerProvider, Provider<JobDispatcher> jobDispatcherProvider) {
    return new ScreenTransitionController_Factory(analyticsTrackerProvider, jobDispatcherProvider);
  }

  public static ScreenTransitionController newInstance(ScreenAnalyticsTracker analyticsTracker, JobDispatcher jobDispatcher) {
    return new ScreenTransitionController(analyticsTracker, jobDispatcher);
  }
}
