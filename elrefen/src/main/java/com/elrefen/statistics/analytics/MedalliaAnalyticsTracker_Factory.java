/*
 * Dagger factory that builds a MedalliaAnalyticsTracker with lazy access to an AnalyticsTracker
 * instead of an already resolved one.
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MedalliaAnalyticsTracker_Factory implements Factory<MedalliaAnalyticsTracker> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public MedalliaAnalyticsTracker_Factory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public MedalliaAnalyticsTracker get() {
    // DoubleCheck.lazy defers the provider call until get() is first called on the Lazy and reuses
    // that value afterward; each factory get() makes a new Lazy.
    return newInstance(DoubleCheck.lazy(trackerProvider));
  }

  public static MedalliaAnalyticsTracker_Factory create(
      Provider<AnalyticsTracker> trackerProvider) {
    return new MedalliaAnalyticsTracker_Factory(trackerProvider);
  }

  public static MedalliaAnalyticsTracker newInstance(Lazy<AnalyticsTracker> lazyTracker) {
    return new MedalliaAnalyticsTracker(lazyTracker);
  }
}
