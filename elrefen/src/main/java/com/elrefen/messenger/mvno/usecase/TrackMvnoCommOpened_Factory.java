/*
 * Builds TrackMvnoCommOpened from a business events tracker and the tracking logic type, the same
 * pair of inputs the deferred-opened use case takes. The factory holds both providers, each get()
 * obtains one value from each, and newInstance calls the constructor, so the factory itself never
 * reuses a built object.
 */
package com.elrefen.messenger.mvno.usecase;

import dagger.internal.Factory;

import com.elrefen.statistics.businessevents.MvnoCommBusinessEventsTracker;

import javax.inject.Provider;

public final class TrackMvnoCommOpened_Factory implements Factory<TrackMvnoCommOpened> {
  public final Provider<MvnoCommBusinessEventsTracker> businessEventsTrackerProvider;
  
  public final Provider<MvnoCommTrackingBusinessLogic> logicProvider;
  
  public TrackMvnoCommOpened_Factory(
      Provider<MvnoCommBusinessEventsTracker> businessEventsTrackerProvider,
      Provider<MvnoCommTrackingBusinessLogic> logicProvider) {  
    this.businessEventsTrackerProvider = businessEventsTrackerProvider;
    this.logicProvider = logicProvider;
  }

  @Override
  public TrackMvnoCommOpened get() {  
    // Arguments are evaluated left to right, so the business events provider runs before the logic
    // provider.
    return newInstance(businessEventsTrackerProvider.get(), logicProvider.get());
  }

  public static TrackMvnoCommOpened_Factory create(Provider<MvnoCommBusinessEventsTracker> businessEventsTrackerProvider, Provider<MvnoCommTrackingBusinessLogic> logicProvider) {    
    return new TrackMvnoCommOpened_Factory(businessEventsTrackerProvider, logicProvider);
  }

  /**
   * Proxies {@link TrackMvnoCommOpened#TrackMvnoCommOpened(MvnoCommBusinessEventsTracker, MvnoCommTrackingBusinessLogic)}.
   */
  public static TrackMvnoCommOpened newInstance(MvnoCommBusinessEventsTracker mvnoCommBusinessEventsTracker, MvnoCommTrackingBusinessLogic mvnoCommTrackingBusinessLogic) {
    // Passes both arguments through to the constructor as given.
    return new TrackMvnoCommOpened(mvnoCommBusinessEventsTracker, mvnoCommTrackingBusinessLogic);
  }
}
