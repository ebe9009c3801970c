/*
 * Builds SessionLoginTracker objects for Dagger from a provider of LoginAnalyticsTracker. A graph
 * keeps the factory returned by create and calls get whenever a tracker is needed. newInstance
 * lets a caller that already holds a LoginAnalyticsTracker skip the provider.
 */
package com.elrefen.messenger.login.model;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.LoginAnalyticsTracker;

import javax.inject.Provider;

public final class SessionLoginTracker_Factory implements Factory<SessionLoginTracker> {
  public final Provider<LoginAnalyticsTracker> loginAnalyticsTrackerProvider;

  public SessionLoginTracker_Factory(Provider<LoginAnalyticsTracker> loginAnalyticsTrackerProvider) {
    this.loginAnalyticsTrackerProvider = loginAnalyticsTrackerProvider;
  }

  @Override
  public SessionLoginTracker get() {
    // The provider is asked again on every call, and each call constructs a new
    // SessionLoginTracker.
    return newInstance(loginAnalyticsTrackerProvider.get());
  }

  public static SessionLoginTracker_Factory create(
      Provider<LoginAnalyticsTracker> loginAnalyticsTrackerProvider) {
    return new SessionLoginTracker_Factory(loginAnalyticsTrackerProvider);
  }

  public static SessionLoginTracker newInstance(LoginAnalyticsTracker loginAnalyticsTracker) {
    return new SessionLoginTracker(loginAnalyticsTracker);
  }
}
