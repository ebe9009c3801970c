/*
 * Dagger factory that wraps the provider's AnalyticsTracker in a new InAppMessagesAnalyticsTracker
 * on each get().
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppMessagesAnalyticsTracker_Factory implements Factory<InAppMessagesAnalyticsTracker> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public InAppMessagesAnalyticsTracker_Factory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public InAppMessagesAnalyticsTracker get() {
    // No instance is cached, so two calls return two distinct trackers even when they share one
    // AnalyticsTracker.
    return newInstance(trackerProvider.get());
  }

  public static InAppMessagesAnalyticsTracker_Factory create(
      Provider<AnalyticsTracker> trackerProvider) {
    return new InAppMessagesAnalyticsTracker_Factory(trackerProvider);
  }

  public static InAppMessagesAnalyticsTracker newInstance(AnalyticsTracker tracker) {
    // Static builder for callers that already hold the tracker.
    return new InAppMessagesAnalyticsTracker(tracker);
  }
}
