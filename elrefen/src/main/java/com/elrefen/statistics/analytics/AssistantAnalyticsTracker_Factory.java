/*
 * Dagger factory that combines the AnalyticsTracker and BusinessEventsTracker from its two
 * providers into a new AssistantAnalyticsTracker on each get().
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import com.elrefen.statistics.businessevents.BusinessEventsTracker;

import javax.inject.Provider;

public final class AssistantAnalyticsTracker_Factory implements Factory<AssistantAnalyticsTracker> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public final Provider<BusinessEventsTracker> businessEventsTrackerProvider;

  public AssistantAnalyticsTracker_Factory(Provider<AnalyticsTracker> trackerProvider,
      Provider<BusinessEventsTracker> businessEventsTrackerProvider) {
    this.trackerProvider = trackerProvider;
    this.businessEventsTrackerProvider = businessEventsTrackerProvider;
  }

  @Override
  public AssistantAnalyticsTracker get() {
    // Both providers are queried on every call, analytics first; this factory holds no instance
    // between calls, so any sharing is up to the providers.
    return newInstance(trackerProvider.get(), businessEventsTrackerProvider.get());
  }

  public static AssistantAnalyticsTracker_Factory create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<BusinessEventsTracker> businessEventsTrackerProvider) {
    return new AssistantAnalyticsTracker_Factory(trackerProvider, businessEventsTrackerProvider);
  }

  public static AssistantAnalyticsTracker newInstance(AnalyticsTracker tracker,
      BusinessEventsTracker businessEventsTracker) {
    // Static entry for callers that already have both trackers, bypassing the providers entirely.
    return new AssistantAnalyticsTracker(tracker, businessEventsTracker);
  }
}
