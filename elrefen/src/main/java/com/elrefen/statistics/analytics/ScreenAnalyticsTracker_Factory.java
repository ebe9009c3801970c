/*
 * Dagger factory that builds a ScreenAnalyticsTracker from three provided dependencies: an
 * AnalyticsTracker, a UserPropertiesState and a ScreenStateBL. The providers are stored at
 * construction and read on every get(), so each call yields a new tracker.
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.domain.ScreenStateBL;
import com.elrefen.statistics.analytics.domain.UserPropertiesState;

import javax.inject.Provider;

public final class ScreenAnalyticsTracker_Factory implements Factory<ScreenAnalyticsTracker> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public final Provider<UserPropertiesState> userPropertiesStateProvider;

  public final Provider<ScreenStateBL> screenStateBLProvider;

  public ScreenAnalyticsTracker_Factory(Provider<AnalyticsTracker> trackerProvider,
      Provider<UserPropertiesState> userPropertiesStateProvider,
      Provider<ScreenStateBL> screenStateBLProvider) {
    this.trackerProvider = trackerProvider;
    this.userPropertiesStateProvider = userPropertiesStateProvider;
    this.screenStateBLProvider = screenStateBLProvider;
  }

  @Override
  public ScreenAnalyticsTracker get() {
    // Providers are called in argument order, tracker, then user properties state, then
    // ScreenStateBL; if one throws, the rest are skipped.
    return newInstance(trackerProvider.get(), userPropertiesStateProvider.get(), screenStateBLProvider.get());
  }

  public static ScreenAnalyticsTracker_Factory create(Provider<AnalyticsTracker> trackerProvider,
      Provider<UserPropertiesState> userPropertiesStateProvider,
      Provider<ScreenStateBL> screenStateBLProvider) {
    // Arguments are positional, so the three providers must be passed in this exact order.
    return new ScreenAnalyticsTracker_Factory(trackerProvider, userPropertiesStateProvider, screenStateBLProvider);
  }

  public static ScreenAnalyticsTracker newInstance(AnalyticsTracker tracker,
      UserPropertiesState userPropertiesState, ScreenStateBL screenStateBL) {
    // Builds the tracker from values the caller has already resolved.
    return new ScreenAnalyticsTracker(tracker, userPropertiesState, screenStateBL);
  }
}
