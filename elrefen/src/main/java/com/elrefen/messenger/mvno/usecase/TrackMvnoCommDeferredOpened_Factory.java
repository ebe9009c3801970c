/*
 * Builds TrackMvnoCommDeferredOpened from a business events tracker and the tracking logic. Unlike
 * the blocked and received use cases, it takes no analytics tracker. create() stores both
 * providers, get() draws one value from each, and newInstance forwards them to the constructor.
 * Its dependency list matches TrackMvnoCommOpened_Factory exactly.
 */
package com.elrefen.messenger.mvno.usecase;

import dagger.internal.Factory;

import com.elrefen.statistics.businessevents.MvnoCommBusinessEventsTracker;

import javax.inject.Provider;

public final class TrackMvnoCommDeferredOpened_Factory implements Factory<TrackMvnoCommDeferredOpened> {
  public final Provider<MvnoCommBusinessEventsTracker> businessEventsTrackerProvider;
  
  public final Provider<MvnoCommTrackingBusinessLogic> logicProvider;
  
  public TrackMvnoCommDeferredOpened_Factory(
      Provider<MvnoCommBusinessEventsTracker> businessEventsTrackerProvider,
      Provider<MvnoCommTrackingBusinessLogic> logicProvider) {  
    this.businessEventsTrackerProvider = businessEventsTrackerProvider;
    this.logicProvider = logicProvider;
  }

  @Override
  public TrackMvnoCommDeferredOpened get() {  
    // The business events tracker is fetched first, then the logic object, and every call yields a
    // fresh TrackMvnoCommDeferredOpened.
    return newInstance(businessEventsTrackerProvider.get(), logicProvider.get());
  }

  public static TrackMvnoCommDeferredOpened_Factory create(Provider<MvnoCommBusinessEventsTracker> businessEventsTrackerProvider, Provider<MvnoCommTrackingBusinessLogic> logicProvider) {    
    return new TrackMvnoCommDeferredOpened_Factory(businessEventsTrackerProvider, logicProvider);
  }

  /**
   * Proxies {@link TrackMvnoCommDeferredOpened#TrackMvnoCommDeferredOpened(MvnoCommBusinessEventsTracker, MvnoCommTrackingBusinessLogic)}.
   */
  public static TrackMvnoCommDeferredOpened newInstance(MvnoCommBusinessEventsTracker mvnoCommBusinessEventsTracker, MvnoCommTrackingBusinessLogic mvnoCommTrackingBusinessLogic) {
    return new TrackMvnoCommDeferredOpened(mvnoCommBusinessEventsTracker, mvnoCommTrackingBusinessLogic);
  }
}
