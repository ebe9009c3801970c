/*
 * Builds TrackMvnoCommBlocked from three dependencies: an analytics tracker, a business events
 * tracker and the tracking logic type. create() keeps the three providers, get() asks each for a
 * value in that order, and newInstance passes them to the constructor unchanged. Nothing is
 * cached, so two get() calls give two use case objects, each receiving whatever the providers
 * return. TrackMvnoCommReceived_Factory takes the same three dependency types in the same order.
 */
package com.elrefen.messenger.mvno.usecase;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.MvnoCommAnalyticsTracker;
import com.elrefen.statistics.businessevents.MvnoCommBusinessEventsTracker;

import javax.inject.Provider;

public final class TrackMvnoCommBlocked_Factory implements Factory<TrackMvnoCommBlocked> {
    public final Provider<MvnoCommAnalyticsTracker> analyticsTrackerProvider;

    public final Provider<MvnoCommBusinessEventsTracker> businessEventsTrackerProvider;

    public final Provider<MvnoCommTrackingBusinessLogic> logicProvider;

    public TrackMvnoCommBlocked_Factory(Provider<MvnoCommAnalyticsTracker> analyticsTrackerProvider,
            Provider<MvnoCommBusinessEventsTracker> businessEventsTrackerProvider,
            Provider<MvnoCommTrackingBusinessLogic> logicProvider) {
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.businessEventsTrackerProvider = businessEventsTrackerProvider;
        this.logicProvider = logicProvider;
    }

    @Override public TrackMvnoCommBlocked get() {
        // Providers are queried analytics first, then business events, then logic. If one throws,
        // the later ones are not called and no TrackMvnoCommBlocked is built.
        return newInstance(analyticsTrackerProvider.get(), businessEventsTrackerProvider.get(), logicProvider.get());
    }

    public static TrackMvnoCommBlocked_Factory create(
            Provider<MvnoCommAnalyticsTracker> analyticsTrackerProvider,
            Provider<MvnoCommBusinessEventsTracker> businessEventsTrackerProvider,
            Provider<MvnoCommTrackingBusinessLogic> logicProvider) {
        return new TrackMvnoCommBlocked_Factory(analyticsTrackerProvider, businessEventsTrackerProvider, logicProvider);
    }

    /**
     * Proxies {@link TrackMvnoCommBlocked#TrackMvnoCommBlocked(MvnoCommAnalyticsTracker, MvnoCommBusinessEventsTracker, MvnoCommTrackingBusinessLogic)}.
     */
    public static TrackMvnoCommBlocked newInstance(
            MvnoCommAnalyticsTracker mvnoCommAnalyticsTracker,
            MvnoCommBusinessEventsTracker mvnoCommBusinessEventsTracker,
            MvnoCommTrackingBusinessLogic mvnoCommTrackingBusinessLogic) {
        // Calls the constructor directly, for callers that already hold all three objects.
        return new TrackMvnoCommBlocked(mvnoCommAnalyticsTracker, mvnoCommBusinessEventsTracker, mvnoCommTrackingBusinessLogic);
    }
}
