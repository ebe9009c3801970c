/*
 * Builds MarketingAnalyticsTrackerAdapter objects around the MarketingAnalyticsTracker class
 * declared in this same package, resolving it from the stored provider each time get() runs.
 */
package com.elrefen.core.adapter.statistics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketingAnalyticsTrackerAdapter_Factory implements Factory<MarketingAnalyticsTrackerAdapter> {
  public final Provider<MarketingAnalyticsTracker> trackerProvider;

  public MarketingAnalyticsTrackerAdapter_Factory(
      Provider<MarketingAnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public MarketingAnalyticsTrackerAdapter get() {
    // Each call constructs a new adapter; the tracker it wraps is shared only if the supplied
    // provider returns the same instance.
    return newInstance(trackerProvider.get());
  }

  public static MarketingAnalyticsTrackerAdapter_Factory create(
      Provider<MarketingAnalyticsTracker> trackerProvider) {
    return new MarketingAnalyticsTrackerAdapter_Factory(trackerProvider);
  }

  public static MarketingAnalyticsTrackerAdapter newInstance(MarketingAnalyticsTracker tracker) {
    return new MarketingAnalyticsTrackerAdapter(tracker);
  }
}
