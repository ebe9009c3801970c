/*
 * Dagger factory that produces a DeepLinkingAnalyticsTracker wrapping the AnalyticsTracker its
 * provider returns.
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkingAnalyticsTracker_Factory implements Factory<DeepLinkingAnalyticsTracker> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public DeepLinkingAnalyticsTracker_Factory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public DeepLinkingAnalyticsTracker get() {
    // Reads the provider on each call, so the wrapped tracker is whatever the provider yields at
    // that moment.
    return newInstance(trackerProvider.get());
  }

  public static DeepLinkingAnalyticsTracker_Factory create(
      Provider<AnalyticsTracker> trackerProvider) {
    // Returns a new factory bound to this provider.
    return new DeepLinkingAnalyticsTracker_Factory(trackerProvider);
  }

  public static DeepLinkingAnalyticsTracker newInstance(AnalyticsTracker tracker) {
    return new DeepLinkingAnalyticsTracker(tracker);
  }
}
