/*
 * Supplies SubscriptionFlowAnalyticsTracker objects, pairing an AnalyticsTracker with a
 * ResourceProvider. Both come from providers that the constructor stores and that are resolved on
 * each get().
 */
package com.elrefen.loyalty.subscriptionflow.tracking;

import dagger.internal.Factory;

import com.elrefen.core.util.ResourceProvider;
import com.elrefen.statistics.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class SubscriptionFlowAnalyticsTracker_Factory
    implements Factory<SubscriptionFlowAnalyticsTracker> {
  public final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Despite the name, this field holds a Provider of ResourceProvider. Its get() returns the
   * ResourceProvider that is handed on to the tracker.
   */
  public final Provider<ResourceProvider> resourceProvider;

  public SubscriptionFlowAnalyticsTracker_Factory(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public SubscriptionFlowAnalyticsTracker get() {
    // The AnalyticsTracker is resolved first and the ResourceProvider second. This matches the
    // parameter order of newInstance and of the tracker constructor.
    return newInstance(analyticsTrackerProvider.get(), resourceProvider.get());
  }

  public static SubscriptionFlowAnalyticsTracker_Factory create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new SubscriptionFlowAnalyticsTracker_Factory(analyticsTrackerProvider, resourceProvider);
  }

  public static SubscriptionFlowAnalyticsTracker newInstance(
      AnalyticsTracker analyticsTracker, ResourceProvider resourceProvider) {
    return new SubscriptionFlowAnalyticsTracker(analyticsTracker, resourceProvider);
  }
}
