/*
 * Supplies the FormInteractionsTracker binding. get obtains a FormInteractionsTrackerAdapter from
 * its provider and passes it to provideFormInteractionsTracker on the held MedalliaCoreModule, so
 * the module decides how the adapter becomes the tracker. The static method makes the same call
 * plus a null check, so it can be used without a factory.
 */
package com.elrefen.core.adapter.medallia;

import dagger.internal.Factory;

import com.elrefen.medallia.adapter.FormInteractionsTracker;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedalliaCoreModule_ProvideFormInteractionsTrackerFactory
        implements
            Factory<FormInteractionsTracker> {
    /**
     * Fixed at construction; every get call goes through this same module instance.
     */
    public final MedalliaCoreModule module;

    public final Provider<FormInteractionsTrackerAdapter> adapterProvider;

    public MedalliaCoreModule_ProvideFormInteractionsTrackerFactory(
            MedalliaCoreModule module, Provider<FormInteractionsTrackerAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public FormInteractionsTracker get() {
        FormInteractionsTrackerAdapter adapter = adapterProvider.get();
        return provideFormInteractionsTracker(module, adapter);
    }

    public static MedalliaCoreModule_ProvideFormInteractionsTrackerFactory create(MedalliaCoreModule module,
            Provider<FormInteractionsTrackerAdapter> adapterProvider) {
        return new MedalliaCoreModule_ProvideFormInteractionsTrackerFactory(module, adapterProvider);
    }

    public static FormInteractionsTracker provideFormInteractionsTracker(MedalliaCoreModule module,
            FormInteractionsTrackerAdapter adapter) {
        // Fails with NullPointerException when the module method returns null.
        return Preconditions
                .checkNotNullFromProvides(module.provideFormInteractionsTracker(adapter));
    }

}
