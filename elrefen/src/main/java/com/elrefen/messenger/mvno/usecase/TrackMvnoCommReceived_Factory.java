/*
 * Builds TrackMvnoCommReceived from an analytics tracker, a business events tracker and the
 * tracking logic type, the same inputs in the same order as TrackMvnoCommBlocked_Factory. create()
 * stores the three providers, get() takes one value from each, and newInstance hands them to the
 * constructor. No instance is kept, so every get() yields a new object whose dependencies are
 * whatever the providers supply at that moment.
 */
package com.elrefen.messenger.mvno.usecase;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.MvnoCommAnalyticsTracker;
import com.elrefen.statistics.businessevents.MvnoCommBusinessEventsTracker;

import javax.inject.Provider;

public final class TrackMvnoCommReceived_Factory implements Factory<TrackMvnoCommReceived> {
  public final Provider<MvnoCommAnalyticsTracker> analyticsTrackerProvider;
  
  public final Provider<MvnoCommBusinessEventsTracker> businessEventsTrackerProvider;
  
  public final Provider<MvnoCommTrackingBusinessLogic> logicProvider;
  
  public TrackMvnoCommReceived_Factory(
      Provider<MvnoCommAnalyticsTracker> analyticsTrackerProvider,
      Provider<MvnoCommBusinessEventsTracker> businessEventsTrackerProvider,
      Provider<MvnoCommTrackingBusinessLogic> logicProvider) {  
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.businessEventsTrackerProvider = businessEventsTrackerProvider;
    this.logicProvider = logicProvider;
  }

  @Override
  public TrackMvnoCommReceived get() {  
    // Provider order is analytics, then business events, then logic. An exception from any of them
    // ends the call before the constructor runs.
    return newInstance(analyticsTrackerProvider.get(), businessEventsTrackerProvider.get(), logicProvider.get());
  }

  public static TrackMvnoCommReceived_Factory create(Provider<MvnoCommAnalyticsTracker> analyticsTrackerProvider, Provider<MvnoCommBusinessEventsTracker> businessEventsTrackerProvider, Provider<MvnoCommTrackingBusinessLogic> logicProvider) {    
    return new TrackMvnoCommReceived_Factory(analyticsTrackerProvider, businessEventsTrackerProvider, logicProvider);
  }

  /**
   * Proxies {@link TrackMvnoCommReceived#TrackMvnoCommReceived(MvnoCommAnalyticsTracker, MvnoCommBusinessEventsTracker, MvnoCommTrackingBusinessLogic)}.
   */
  public static TrackMvnoCommReceived newInstance(MvnoCommAnalyticsTracker mvnoCommAnalyticsTracker, MvnoCommBusinessEventsTracker mvnoCommBusinessEventsTracker, MvnoCommTrackingBusinessLogic mvnoCommTrackingBusinessLogic) {
    // Lets callers that hold all three objects build the use case without providers.
    return new TrackMvnoCommReceived(mvnoCommAnalyticsTracker, mvnoCommBusinessEventsTracker, mvnoCommTrackingBusinessLogic);
  }
}
