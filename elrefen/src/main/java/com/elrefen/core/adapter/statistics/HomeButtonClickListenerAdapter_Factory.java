/*
 * Builds HomeButtonClickListenerAdapter objects around a UserInteractionTracker; get() resolves
 * the tracker provider and hands the result to newInstance, creating a new adapter on each call.
 */
package com.elrefen.core.adapter.statistics;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.UserInteractionTracker;

import javax.inject.Provider;

public final class HomeButtonClickListenerAdapter_Factory implements Factory<HomeButtonClickListenerAdapter> {
  public final Provider<UserInteractionTracker> trackerProvider;

  public HomeButtonClickListenerAdapter_Factory(
      Provider<UserInteractionTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public HomeButtonClickListenerAdapter get() {
    return newInstance(trackerProvider.get());
  }

  public static HomeButtonClickListenerAdapter_Factory create(
      Provider<UserInteractionTracker> trackerProvider) {
    return new HomeButtonClickListenerAdapter_Factory(trackerProvider);
  }

  /**
   * Calls the adapter constructor directly with the given tracker; no null check is applied to the
   * argument.
   */
  public static HomeButtonClickListenerAdapter newInstance(UserInteractionTracker tracker) {
    return new HomeButtonClickListenerAdapter(tracker);
  }
}
