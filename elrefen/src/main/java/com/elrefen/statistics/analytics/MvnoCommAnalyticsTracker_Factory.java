/*
 * Dagger factory that wraps the provider's AnalyticsTracker in a new MvnoCommAnalyticsTracker.
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MvnoCommAnalyticsTracker_Factory implements Factory<MvnoCommAnalyticsTracker> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public MvnoCommAnalyticsTracker_Factory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public MvnoCommAnalyticsTracker get() {
    // Resolves the provider on every get(); the factory itself stores no tracker.
    return newInstance(trackerProvider.get());
  }

  public static MvnoCommAnalyticsTracker_Factory create(
      Provider<AnalyticsTracker> trackerProvider) {
    return new MvnoCommAnalyticsTracker_Factory(trackerProvider);
  }

  public static MvnoCommAnalyticsTracker newInstance(AnalyticsTracker tracker) {
    // Direct construction path that takes an already resolved AnalyticsTracker.
    return new MvnoCommAnalyticsTracker(tracker);
  }
}
