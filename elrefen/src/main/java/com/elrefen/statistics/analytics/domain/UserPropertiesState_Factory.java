/*
 * Dagger factory for UserPropertiesState that takes an AnalyticsTracker provider at creation and
 * resolves it on each get before passing the tracker to newInstance and the constructor.
 */
package com.elrefen.statistics.analytics.domain;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class UserPropertiesState_Factory implements Factory<UserPropertiesState> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public UserPropertiesState_Factory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public UserPropertiesState get() {
    // A new UserPropertiesState is made per call, so any state it holds is not shared through this
    // factory.
    return newInstance(trackerProvider.get());
  }

  public static UserPropertiesState_Factory create(Provider<AnalyticsTracker> trackerProvider) {
    return new UserPropertiesState_Factory(trackerProvider);
  }

  public static UserPropertiesState newInstance(AnalyticsTracker tracker) {
    return new UserPropertiesState(tracker);
  }
}
