/*
 * Dagger factory that builds a PushReceivedPerformanceAnalyticsTracker around the AnalyticsTracker
 * from its one provider.
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushReceivedPerformanceAnalyticsTracker_Factory implements Factory<PushReceivedPerformanceAnalyticsTracker> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public PushReceivedPerformanceAnalyticsTracker_Factory(
      Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public PushReceivedPerformanceAnalyticsTracker get() {
    // Each call makes a new tracker wrapping whatever the provider returns at that time; nothing
    // is cached between calls.
    return newInstance(trackerProvider.get());
  }

  public static PushReceivedPerformanceAnalyticsTracker_Factory create(
      Provider<AnalyticsTracker> trackerProvider) {
    return new PushReceivedPerformanceAnalyticsTracker_Factory(trackerProvider);
  }

  public static PushReceivedPerformanceAnalyticsTracker newInstance(AnalyticsTracker tracker) {
    // Static path that takes a resolved AnalyticsTracker instead of a provider.
    return new PushReceivedPerformanceAnalyticsTracker(tracker);
  }
}
