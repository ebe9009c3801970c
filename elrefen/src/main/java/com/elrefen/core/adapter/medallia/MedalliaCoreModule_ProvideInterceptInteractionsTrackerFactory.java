/*
 * Turns an InterceptInteractionsTrackerAdapter into the InterceptInteractionsTracker binding by
 * calling provideInterceptInteractionsTracker on a fixed MedalliaCoreModule. Each get asks the
 * provider for an adapter first, then calls the static helper, which wraps the module call in a
 * not-null check.
 */
package com.elrefen.core.adapter.medallia;

import dagger.internal.Factory;

import com.elrefen.medallia.adapter.InterceptInteractionsTracker;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedalliaCoreModule_ProvideInterceptInteractionsTrackerFactory
        implements
            Factory<InterceptInteractionsTracker> {
    public final MedalliaCoreModule module;

    public final Provider<InterceptInteractionsTrackerAdapter> adapterProvider;

    public MedalliaCoreModule_ProvideInterceptInteractionsTrackerFactory(
            MedalliaCoreModule module,
            Provider<InterceptInteractionsTrackerAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public InterceptInteractionsTracker get() {
        // The adapter is resolved before the module is touched, so an exception from the adapter
        // provider stops the call before any module code runs.
        InterceptInteractionsTrackerAdapter adapter = adapterProvider.get();
        return provideInterceptInteractionsTracker(module, adapter);
    }

    public static MedalliaCoreModule_ProvideInterceptInteractionsTrackerFactory create(
            MedalliaCoreModule module,
            Provider<InterceptInteractionsTrackerAdapter> adapterProvider) {
        return new MedalliaCoreModule_ProvideInterceptInteractionsTrackerFactory(module,
                adapterProvider);
    }

    public static InterceptInteractionsTracker provideInterceptInteractionsTracker(
            MedalliaCoreModule module, InterceptInteractionsTrackerAdapter adapter) {
        // A null from the module becomes a NullPointerException here.
        return Preconditions
                .checkNotNullFromProvides(module.provideInterceptInteractionsTracker(adapter));
    }

}
