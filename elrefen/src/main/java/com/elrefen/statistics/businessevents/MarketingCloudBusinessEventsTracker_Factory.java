/*
 * Builds MarketingCloudBusinessEventsTracker objects for Dagger by wrapping a
 * BusinessEventsTracker taken from the stored provider: each get() resolves that provider once and
 * builds a new wrapper around the result.
 */
package com.elrefen.statistics.businessevents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketingCloudBusinessEventsTracker_Factory implements Factory<MarketingCloudBusinessEventsTracker> {
  public final Provider<BusinessEventsTracker> trackerProvider;

  public MarketingCloudBusinessEventsTracker_Factory(
      Provider<BusinessEventsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public MarketingCloudBusinessEventsTracker get() {
    // The inner tracker is fetched when get() is called, so the implementation bound to
    // BusinessEventsTracker decides what gets wrapped.
    return newInstance(trackerProvider.get());
  }

  public static MarketingCloudBusinessEventsTracker_Factory create(
      Provider<BusinessEventsTracker> trackerProvider) {
    return new MarketingCloudBusinessEventsTracker_Factory(trackerProvider);
  }

  public static MarketingCloudBusinessEventsTracker newInstance(BusinessEventsTracker tracker) {
    return new MarketingCloudBusinessEventsTracker(tracker);
  }
}
