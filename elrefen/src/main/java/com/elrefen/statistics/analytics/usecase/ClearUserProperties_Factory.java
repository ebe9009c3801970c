/*
 * Dagger factory for ClearUserProperties that stores an AnalyticsTracker provider and, on every
 * get, resolves it and builds the use case through newInstance.
 */
package com.elrefen.statistics.analytics.usecase;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class ClearUserProperties_Factory implements Factory<ClearUserProperties> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public ClearUserProperties_Factory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ClearUserProperties get() {
    return newInstance(trackerProvider.get());
  }

  public static ClearUserProperties_Factory create(Provider<AnalyticsTracker> trackerProvider) {
    return new ClearUserProperties_Factory(trackerProvider);
  }

  /**
   * Public and static, so a caller with a tracker in hand can build the use case directly without
   * the provider.
   */
  public static ClearUserProperties newInstance(AnalyticsTracker tracker) {
    return new ClearUserProperties(tracker);
  }
}
