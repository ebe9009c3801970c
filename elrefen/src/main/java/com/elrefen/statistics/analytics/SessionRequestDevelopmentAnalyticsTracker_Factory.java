/*
 * Supplies SessionRequestDevelopmentAnalyticsTracker instances to Dagger: get pulls an
 * AnalyticsTracker from the stored provider and passes it to newInstance, which calls the
 * constructor.
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionRequestDevelopmentAnalyticsTracker_Factory implements Factory<SessionRequestDevelopmentAnalyticsTracker> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public SessionRequestDevelopmentAnalyticsTracker_Factory(
      Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SessionRequestDevelopmentAnalyticsTracker get() {
    // Each call builds a new wrapper object; whether the AnalyticsTracker inside is shared between
    // calls depends on how the provider passed to create was bound.
    return newInstance(trackerProvider.get());
  }

  public static SessionRequestDevelopmentAnalyticsTracker_Factory create(
      Provider<AnalyticsTracker> trackerProvider) {
    return new SessionRequestDevelopmentAnalyticsTracker_Factory(trackerProvider);
  }

  public static SessionRequestDevelopmentAnalyticsTracker newInstance(AnalyticsTracker tracker) {
    return new SessionRequestDevelopmentAnalyticsTracker(tracker);
  }
}
