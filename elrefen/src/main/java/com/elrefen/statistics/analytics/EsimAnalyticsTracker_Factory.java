/*
 * Dagger factory that builds an EsimAnalyticsTracker around an AnalyticsTracker taken from its
 * provider.
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EsimAnalyticsTracker_Factory implements Factory<EsimAnalyticsTracker> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public EsimAnalyticsTracker_Factory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public EsimAnalyticsTracker get() {
    // A fresh tracker is built on every get(); the factory keeps only the provider.
    return newInstance(trackerProvider.get());
  }

  public static EsimAnalyticsTracker_Factory create(Provider<AnalyticsTracker> trackerProvider) {
    // Each call wraps the given provider in its own factory.
    return new EsimAnalyticsTracker_Factory(trackerProvider);
  }

  public static EsimAnalyticsTracker newInstance(AnalyticsTracker tracker) {
    return new EsimAnalyticsTracker(tracker);
  }
}
