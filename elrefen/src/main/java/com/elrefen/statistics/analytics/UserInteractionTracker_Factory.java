/*
 * Dagger factory for UserInteractionTracker: create stores an AnalyticsTracker provider, and each
 * get resolves it and hands the result to newInstance, which calls the constructor.
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInteractionTracker_Factory implements Factory<UserInteractionTracker> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public UserInteractionTracker_Factory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public UserInteractionTracker get() {
    return newInstance(trackerProvider.get());
  }

  public static UserInteractionTracker_Factory create(Provider<AnalyticsTracker> trackerProvider) {
    return new UserInteractionTracker_Factory(trackerProvider);
  }

  /**
   * Public and static, so code that already holds an AnalyticsTracker can build the tracker
   * directly without going through a provider.
   */
  public static UserInteractionTracker newInstance(AnalyticsTracker tracker) {
    return new UserInteractionTracker(tracker);
  }
}
