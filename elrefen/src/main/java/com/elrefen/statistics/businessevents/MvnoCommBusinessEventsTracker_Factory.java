/*
 * Builds MvnoCommBusinessEventsTracker objects for Dagger around a BusinessEventsTracker. get()
 * asks the stored provider for the inner tracker and constructs a new wrapper on each call, while
 * create() and newInstance let callers build the factory or the tracker directly.
 */
package com.elrefen.statistics.businessevents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MvnoCommBusinessEventsTracker_Factory implements Factory<MvnoCommBusinessEventsTracker> {
  public final Provider<BusinessEventsTracker> trackerProvider;

  public MvnoCommBusinessEventsTracker_Factory(Provider<BusinessEventsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public MvnoCommBusinessEventsTracker get() {
    return newInstance(trackerProvider.get());
  }

  public static MvnoCommBusinessEventsTracker_Factory create(
      Provider<BusinessEventsTracker> trackerProvider) {
    return new MvnoCommBusinessEventsTracker_Factory(trackerProvider);
  }

  public static MvnoCommBusinessEventsTracker newInstance(BusinessEventsTracker tracker) {
    return new MvnoCommBusinessEventsTracker(tracker);
  }
}
