/*
 * Dagger factory that constructs a LogoutDevelopmentAnalyticsTracker from the AnalyticsTracker its
 * single provider returns.
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutDevelopmentAnalyticsTracker_Factory implements Factory<LogoutDevelopmentAnalyticsTracker> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public LogoutDevelopmentAnalyticsTracker_Factory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public LogoutDevelopmentAnalyticsTracker get() {
    // Each call fetches the AnalyticsTracker anew and builds a new tracker, leaving any reuse to
    // the provider.
    return newInstance(trackerProvider.get());
  }

  public static LogoutDevelopmentAnalyticsTracker_Factory create(
      Provider<AnalyticsTracker> trackerProvider) {
    return new LogoutDevelopmentAnalyticsTracker_Factory(trackerProvider);
  }

  public static LogoutDevelopmentAnalyticsTracker newInstance(AnalyticsTracker tracker) {
    // Bypasses the provider for callers that supply the tracker themselves.
    return new LogoutDevelopmentAnalyticsTracker(tracker);
  }
}
