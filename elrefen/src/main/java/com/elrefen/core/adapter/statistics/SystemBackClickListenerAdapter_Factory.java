/*
 * Builds SystemBackClickListenerAdapter instances for Dagger, each wrapping the
 * UserInteractionTracker that trackerProvider returns at the moment get() runs.
 */
package com.elrefen.core.adapter.statistics;

import dagger.internal.Factory;

import com.elrefen.statistics.analytics.UserInteractionTracker;

import javax.inject.Provider;

public final class SystemBackClickListenerAdapter_Factory implements Factory<SystemBackClickListenerAdapter> {
    public final Provider<UserInteractionTracker> trackerProvider;

    public SystemBackClickListenerAdapter_Factory(Provider<UserInteractionTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public SystemBackClickListenerAdapter get() {
        // Each call builds a new adapter, and no instance is cached here.
        return newInstance(trackerProvider.get());
    }

    public static SystemBackClickListenerAdapter_Factory create(Provider<UserInteractionTracker> trackerProvider) {
        return new SystemBackClickListenerAdapter_Factory(trackerProvider);
    }

    /**
     * Static entry point for callers that already hold a tracker and need no provider.
     */
    public static SystemBackClickListenerAdapter newInstance(UserInteractionTracker tracker) {
        return new SystemBackClickListenerAdapter(tracker);
    }
}
