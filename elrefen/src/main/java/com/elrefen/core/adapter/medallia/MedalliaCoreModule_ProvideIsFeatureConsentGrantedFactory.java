/*
 * Provides IsFeatureConsentGranted by routing an IsFeatureConsentGrantedAdapter, obtained from the
 * provider on each get, through provideIsFeatureConsentGranted on the MedalliaCoreModule. create
 * builds the factory from the module and the adapter provider. The static provide method holds the
 * only call into the module, plus the null check.
 */
package com.elrefen.core.adapter.medallia;

import dagger.internal.Factory;

import com.elrefen.medallia.adapter.IsFeatureConsentGranted;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedalliaCoreModule_ProvideIsFeatureConsentGrantedFactory
        implements
            Factory<IsFeatureConsentGranted> {
    public final MedalliaCoreModule module;

    public final Provider<IsFeatureConsentGrantedAdapter> adapterProvider;

    public MedalliaCoreModule_ProvideIsFeatureConsentGrantedFactory(
            MedalliaCoreModule module,
            Provider<IsFeatureConsentGrantedAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public IsFeatureConsentGranted get() {
        IsFeatureConsentGrantedAdapter adapter = adapterProvider.get();
        return provideIsFeatureConsentGranted(module, adapter);
    }

    public static MedalliaCoreModule_ProvideIsFeatureConsentGrantedFactory create(
            MedalliaCoreModule module,
            Provider<IsFeatureConsentGrantedAdapter> adapterProvider) {
        // Module and provider are stored as given, without copying or validation.
        return new MedalliaCoreModule_ProvideIsFeatureConsentGrantedFactory(module,
                adapterProvider);
    }

    public static IsFeatureConsentGranted provideIsFeatureConsentGranted(MedalliaCoreModule module,
            IsFeatureConsentGrantedAdapter adapter) {
        // Throws NullPointerException if the module yields null.
        return Preconditions
                .checkNotNullFromProvides(module.provideIsFeatureConsentGranted(adapter));
    }

}
