/*
 * Builds InterceptInteractionsTrackerAdapter instances from a provider of
 * MedalliaAnalyticsTracker, the same tracker type the form interactions adapter factory takes. get
 * resolves the provider and forwards the tracker to newInstance.
 */
package com.elrefen.core.adapter.medallia;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.MedalliaAnalyticsTracker;

import javax.inject.Provider;

public final class InterceptInteractionsTrackerAdapter_Factory
        implements
            Factory<InterceptInteractionsTrackerAdapter> {
    public final Provider<MedalliaAnalyticsTracker> trackerProvider;

    public InterceptInteractionsTrackerAdapter_Factory(
            Provider<MedalliaAnalyticsTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public InterceptInteractionsTrackerAdapter get() {
        // The tracker is fetched anew each time. Whether this adapter and the form adapter share
        // one tracker depends on the provider's scope.
        return newInstance(trackerProvider.get());
    }

    public static InterceptInteractionsTrackerAdapter_Factory create(
            Provider<MedalliaAnalyticsTracker> trackerProvider) {
        return new InterceptInteractionsTrackerAdapter_Factory(trackerProvider);
    }

    public static InterceptInteractionsTrackerAdapter newInstance(MedalliaAnalyticsTracker tracker) {
        return new InterceptInteractionsTrackerAdapter(tracker);
    }

}
