/*
 * Dagger factory for EsimDevelopmentAnalyticsTracker, whose only dependency is the
 * AnalyticsTracker from the stored provider.
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EsimDevelopmentAnalyticsTracker_Factory implements Factory<EsimDevelopmentAnalyticsTracker> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public EsimDevelopmentAnalyticsTracker_Factory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public EsimDevelopmentAnalyticsTracker get() {
    // Calls the provider once per get() and wraps the result in a newly constructed tracker.
    return newInstance(trackerProvider.get());
  }

  public static EsimDevelopmentAnalyticsTracker_Factory create(
      Provider<AnalyticsTracker> trackerProvider) {
    return new EsimDevelopmentAnalyticsTracker_Factory(trackerProvider);
  }

  public static EsimDevelopmentAnalyticsTracker newInstance(AnalyticsTracker tracker) {
    // Usable without a provider when the AnalyticsTracker is already resolved.
    return new EsimDevelopmentAnalyticsTracker(tracker);
  }
}
