/*
 * Builds WebBusinessEventsTracker objects for Dagger. get() resolves the single
 * BusinessEventsTracker provider and constructs a new WebBusinessEventsTracker around it, and
 * newInstance builds one from a tracker supplied directly, with no provider involved.
 */
package com.elrefen.statistics.businessevents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebBusinessEventsTracker_Factory implements Factory<WebBusinessEventsTracker> {
  public final Provider<BusinessEventsTracker> trackerProvider;

  public WebBusinessEventsTracker_Factory(Provider<BusinessEventsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public WebBusinessEventsTracker get() {
    return newInstance(trackerProvider.get());
  }

  public static WebBusinessEventsTracker_Factory create(
      Provider<BusinessEventsTracker> trackerProvider) {
    return new WebBusinessEventsTracker_Factory(trackerProvider);
  }

  public static WebBusinessEventsTracker newInstance(BusinessEventsTracker tracker) {
    return new WebBusinessEventsTracker(tracker);
  }
}
