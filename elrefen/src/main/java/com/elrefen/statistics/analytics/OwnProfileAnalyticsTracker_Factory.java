/*
 * Dagger factory that produces an OwnProfileAnalyticsTracker from the AnalyticsTracker its
 * provider returns.
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OwnProfileAnalyticsTracker_Factory implements Factory<OwnProfileAnalyticsTracker> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public OwnProfileAnalyticsTracker_Factory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public OwnProfileAnalyticsTracker get() {
    // Each get() reads the provider again and constructs a new OwnProfileAnalyticsTracker, so
    // repeated calls do not share an instance.
    return newInstance(trackerProvider.get());
  }

  public static OwnProfileAnalyticsTracker_Factory create(
      Provider<AnalyticsTracker> trackerProvider) {
    // Binds a new factory to the given provider.
    return new OwnProfileAnalyticsTracker_Factory(trackerProvider);
  }

  public static OwnProfileAnalyticsTracker newInstance(AnalyticsTracker tracker) {
    return new OwnProfileAnalyticsTracker(tracker);
  }
}
