/*
 * Dagger factory that builds an AccountWidgetAnalyticsTracker around the AnalyticsTracker its
 * provider supplies.
 */
package com.elrefen.statistics.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountWidgetAnalyticsTracker_Factory implements Factory<AccountWidgetAnalyticsTracker> {
  public final Provider<AnalyticsTracker> trackerProvider;

  public AccountWidgetAnalyticsTracker_Factory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AccountWidgetAnalyticsTracker get() {
    // The provider is read on each get(), and a new tracker wraps whatever it returns.
    return newInstance(trackerProvider.get());
  }

  public static AccountWidgetAnalyticsTracker_Factory create(Provider<AnalyticsTracker> trackerProvider) {
    // Each create() call makes a separate factory bound to the given provider.
    return new AccountWidgetAnalyticsTracker_Factory(trackerProvider);
  }

  public static AccountWidgetAnalyticsTracker newInstance(AnalyticsTracker tracker) {
    return new AccountWidgetAnalyticsTracker(tracker);
  }
}
