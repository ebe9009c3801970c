/*
 * Dagger factory that wraps the provider's AnalyticsTracker in a new
 * ConnectivityDiagnosticsTracker each time get() is called.
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityDiagnosticsTracker_Factory implements Factory<ConnectivityDiagnosticsTracker> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public ConnectivityDiagnosticsTracker_Factory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ConnectivityDiagnosticsTracker get() {
    // No caching happens here: every call reads the provider again and builds a fresh tracker.
    return newInstance(trackerProvider.get());
  }

  public static ConnectivityDiagnosticsTracker_Factory create(
      Provider<AnalyticsTracker> trackerProvider) {
    return new ConnectivityDiagnosticsTracker_Factory(trackerProvider);
  }

  public static ConnectivityDiagnosticsTracker newInstance(AnalyticsTracker tracker) {
    // Builds the tracker directly from a ready AnalyticsTracker, without any provider.
    return new ConnectivityDiagnosticsTracker(tracker);
  }
}
