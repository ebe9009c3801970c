/*
 * Makes MvnoCommTrackingBusinessLogic objects from a single MvnoCommAnalyticsTracker provider. The
 * tracking logic type is a constructor argument of ClearAlreadyTrackedMvnoNotificationTokens,
 * TrackMvnoCommBlocked, TrackMvnoCommDeferredOpened, TrackMvnoCommOpened and
 * TrackMvnoCommReceived, and each of their factories here takes a Provider of it.
 */
package com.elrefen.messenger.mvno.usecase;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.MvnoCommAnalyticsTracker;

import javax.inject.Provider;

public final class MvnoCommTrackingBusinessLogic_Factory implements Factory<MvnoCommTrackingBusinessLogic> {
  public final Provider<MvnoCommAnalyticsTracker> analyticsTrackerProvider;
  
  public MvnoCommTrackingBusinessLogic_Factory(
      Provider<MvnoCommAnalyticsTracker> analyticsTrackerProvider) {  
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public MvnoCommTrackingBusinessLogic get() {  
    // Each call builds a fresh logic object, so any state it holds is not carried from one get()
    // to the next by this factory.
    return newInstance(analyticsTrackerProvider.get());
  }

  public static MvnoCommTrackingBusinessLogic_Factory create(Provider<MvnoCommAnalyticsTracker> analyticsTrackerProvider) {    
    return new MvnoCommTrackingBusinessLogic_Factory(analyticsTrackerProvider);
  }

  /**
   * Proxies {@link MvnoCommTrackingBusinessLogic#MvnoCommTrackingBusinessLogic(MvnoCommAnalyticsTracker)}.
   */
  public static MvnoCommTrackingBusinessLogic newInstance(MvnoCommAnalyticsTracker mvnoCommAnalyticsTracker) {
    return new MvnoCommTrackingBusinessLogic(mvnoCommAnalyticsTracker);
  }
}
