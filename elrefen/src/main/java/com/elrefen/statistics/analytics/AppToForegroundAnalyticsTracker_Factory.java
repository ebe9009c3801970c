/*
 * Dagger factory that builds an AppToForegroundAnalyticsTracker from an AnalyticsTracker and a
 * BusinessEventsTracker, taking each from its own provider on every get().
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import com.elrefen.statistics.businessevents.BusinessEventsTracker;

import javax.inject.Provider;

public final class AppToForegroundAnalyticsTracker_Factory implements Factory<AppToForegroundAnalyticsTracker> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public final Provider<BusinessEventsTracker> businessEventsTrackerProvider;

  public AppToForegroundAnalyticsTracker_Factory(Provider<AnalyticsTracker> trackerProvider,
      Provider<BusinessEventsTracker> businessEventsTrackerProvider) {
    this.trackerProvider = trackerProvider;
    this.businessEventsTrackerProvider = businessEventsTrackerProvider;
  }

  @Override
  public AppToForegroundAnalyticsTracker get() {
    // The analytics provider is read before the business events provider, and nothing is cached,
    // so repeated calls give distinct trackers.
    return newInstance(trackerProvider.get(), businessEventsTrackerProvider.get());
  }

  public static AppToForegroundAnalyticsTracker_Factory create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<BusinessEventsTracker> businessEventsTrackerProvider) {
    return new AppToForegroundAnalyticsTracker_Factory(trackerProvider, businessEventsTrackerProvider);
  }

  public static AppToForegroundAnalyticsTracker newInstance(AnalyticsTracker tracker,
      BusinessEventsTracker businessEventsTracker) {
    // Constructor arguments follow the factory's fields: the analytics tracker first, then the
    // business events tracker.
    return new AppToForegroundAnalyticsTracker(tracker, businessEventsTracker);
  }
}
