/*
 * Supplies IsFeatureEnabled by passing an IsFeatureEnabledAdapter from the provider to
 * provideIsFeatureEnabled on the stored MedalliaCoreModule, then checking the result for null. It
 * follows the same chain as the other Medallia module factories: adapter provider, then module
 * method, then check.
 */
package com.elrefen.core.adapter.medallia;

import dagger.internal.Factory;

import com.elrefen.medallia.adapter.IsFeatureEnabled;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedalliaCoreModule_ProvideIsFeatureEnabledFactory
        implements
            Factory<IsFeatureEnabled> {
    public final MedalliaCoreModule module;

    public final Provider<IsFeatureEnabledAdapter> adapterProvider;

    public MedalliaCoreModule_ProvideIsFeatureEnabledFactory(MedalliaCoreModule module,
            Provider<IsFeatureEnabledAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public IsFeatureEnabled get() {
        // The adapter is looked up again on every get; the factory keeps no result.
        IsFeatureEnabledAdapter adapter = adapterProvider.get();
        return provideIsFeatureEnabled(module, adapter);
    }

    public static MedalliaCoreModule_ProvideIsFeatureEnabledFactory create(MedalliaCoreModule module,
            Provider<IsFeatureEnabledAdapter> adapterProvider) {
        return new MedalliaCoreModule_ProvideIsFeatureEnabledFactory(module, adapterProvider);
    }

    public static IsFeatureEnabled provideIsFeatureEnabled(MedalliaCoreModule module,
            IsFeatureEnabledAdapter adapter) {
        // A null from the module is rejected with NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideIsFeatureEnabled(adapter));
    }

}
