/*
 * Supplies a SystemBackClickListener to Dagger. get() fetches a SystemBackClickListenerAdapter
 * from adapterProvider and passes it, with the stored module, to the static
 * provideSystemBackClickListener, which calls StatisticsCoreModule.provideSystemBackClickListener.
 */
package com.elrefen.core.adapter.statistics;

import dagger.internal.Factory;

import com.elrefen.commons.ui.listener.SystemBackClickListener;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticsCoreModule_ProvideSystemBackClickListenerFactory implements Factory<SystemBackClickListener> {
    public final StatisticsCoreModule module;
    public final Provider<SystemBackClickListenerAdapter> adapterProvider;

    public StatisticsCoreModule_ProvideSystemBackClickListenerFactory(StatisticsCoreModule module, Provider<SystemBackClickListenerAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public SystemBackClickListener get() {
        // The adapter is fetched when get() runs rather than in the constructor, so building the
        // factory does not build the adapter.
        return provideSystemBackClickListener(module, adapterProvider.get());
    }

    public static StatisticsCoreModule_ProvideSystemBackClickListenerFactory create(StatisticsCoreModule module, Provider<SystemBackClickListenerAdapter> adapterProvider) {
        return new StatisticsCoreModule_ProvideSystemBackClickListenerFactory(module, adapterProvider);
    }

    public static SystemBackClickListener provideSystemBackClickListener(StatisticsCoreModule instance, SystemBackClickListenerAdapter adapter) {
        // A null return from the module method fails here instead of reaching the injection site.
        return Preconditions.checkNotNullFromProvides(instance.provideSystemBackClickListener(adapter));
    }
}
