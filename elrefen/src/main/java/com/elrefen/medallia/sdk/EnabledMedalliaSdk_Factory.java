/*
 * Builds EnabledMedalliaSdk objects for Dagger from two tracker providers, one for form
 * interactions and one for intercept interactions. The component holds the factory that create
 * returns. Each get call pulls a value from both providers and passes them to newInstance, which
 * calls the constructor. newInstance can also be called directly with trackers already in hand.
 */
package com.elrefen.medallia.sdk;

import dagger.internal.Factory;

import com.elrefen.medallia.adapter.FormInteractionsTracker;
import com.elrefen.medallia.adapter.InterceptInteractionsTracker;

import javax.inject.Provider;

public final class EnabledMedalliaSdk_Factory implements Factory<EnabledMedalliaSdk> {
    /**
     * The providers are kept rather than resolved in the constructor, so no tracker is requested
     * until get runs.
     */
    public final Provider<FormInteractionsTracker> formInteractionsTrackerProvider;
    public final Provider<InterceptInteractionsTracker> interceptInteractionsTrackerProvider;

    public EnabledMedalliaSdk_Factory(Provider<FormInteractionsTracker> formInteractionsTrackerProvider, Provider<InterceptInteractionsTracker> interceptInteractionsTrackerProvider) {
        this.formInteractionsTrackerProvider = formInteractionsTrackerProvider;
        this.interceptInteractionsTrackerProvider = interceptInteractionsTrackerProvider;
    }

    @Override
    public EnabledMedalliaSdk get() {
        // Both providers are queried on every call, and each call builds a new EnabledMedalliaSdk.
        // Whether the two trackers are shared between calls depends on the providers. The form
        // tracker is passed first and the intercept tracker second, which matches the
        // constructor's parameter order.
        return newInstance(formInteractionsTrackerProvider.get(), interceptInteractionsTrackerProvider.get());
    }

    public static EnabledMedalliaSdk_Factory create(Provider<FormInteractionsTracker> formInteractionsTrackerProvider, Provider<InterceptInteractionsTracker> interceptInteractionsTrackerProvider) {
        return new EnabledMedalliaSdk_Factory(formInteractionsTrackerProvider, interceptInteractionsTrackerProvider);
    }

    public static EnabledMedalliaSdk newInstance(FormInteractionsTracker formInteractionsTracker, InterceptInteractionsTracker interceptInteractionsTracker) {
        return new EnabledMedalliaSdk(formInteractionsTracker, interceptInteractionsTracker);
    }
}
