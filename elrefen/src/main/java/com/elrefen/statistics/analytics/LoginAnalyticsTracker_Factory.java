/*
 * Dagger factory that builds a LoginAnalyticsTracker around the AnalyticsTracker from its
 * provider.
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginAnalyticsTracker_Factory implements Factory<LoginAnalyticsTracker> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public LoginAnalyticsTracker_Factory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public LoginAnalyticsTracker get() {
    // The provider is consulted on each call, and the result is wrapped in a fresh
    // LoginAnalyticsTracker.
    return newInstance(trackerProvider.get());
  }

  public static LoginAnalyticsTracker_Factory create(Provider<AnalyticsTracker> trackerProvider) {
    // Every create() call yields a separate factory instance.
    return new LoginAnalyticsTracker_Factory(trackerProvider);
  }

  public static LoginAnalyticsTracker newInstance(AnalyticsTracker tracker) {
    return new LoginAnalyticsTracker(tracker);
  }
}
