/*
 * Creates FormInteractionsTrackerAdapter objects around a MedalliaAnalyticsTracker taken from the
 * provider on each get. create builds the factory, and newInstance is the constructor call that
 * get itself uses.
 */
package com.elrefen.core.adapter.medallia;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.MedalliaAnalyticsTracker;

import javax.inject.Provider;

public final class FormInteractionsTrackerAdapter_Factory
        implements
            Factory<FormInteractionsTrackerAdapter> {
    public final Provider<MedalliaAnalyticsTracker> trackerProvider;

    public FormInteractionsTrackerAdapter_Factory(
            Provider<MedalliaAnalyticsTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public FormInteractionsTrackerAdapter get() {
        return newInstance(trackerProvider.get());
    }

    public static FormInteractionsTrackerAdapter_Factory create(
            Provider<MedalliaAnalyticsTracker> trackerProvider) {
        return new FormInteractionsTrackerAdapter_Factory(trackerProvider);
    }

    /**
     * The tracker is passed to the constructor as given, with no null check here.
     */
    public static FormInteractionsTrackerAdapter newInstance(MedalliaAnalyticsTracker tracker) {
        return new FormInteractionsTrackerAdapter(tracker);
    }

}
