/*
 * Produces IsFeatureEnabledAdapter instances backed by a TweakRepository obtained from its
 * provider on each get. The module factory for IsFeatureEnabled takes adapters of this type
 * through its own provider.
 */
package com.elrefen.core.adapter.medallia;

import dagger.internal.Factory;

import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class IsFeatureEnabledAdapter_Factory implements Factory<IsFeatureEnabledAdapter> {
    public final Provider<TweakRepository> tweakRepositoryProvider;

    public IsFeatureEnabledAdapter_Factory(Provider<TweakRepository> tweakRepositoryProvider) {
        this.tweakRepositoryProvider = tweakRepositoryProvider;
    }

    @Override
    public IsFeatureEnabledAdapter get() {
        // Each call does one repository lookup and builds one new adapter.
        return newInstance(tweakRepositoryProvider.get());
    }

    public static IsFeatureEnabledAdapter_Factory create(
            Provider<TweakRepository> tweakRepositoryProvider) {
        return new IsFeatureEnabledAdapter_Factory(tweakRepositoryProvider);
    }

    public static IsFeatureEnabledAdapter newInstance(TweakRepository tweakRepository) {
        return new IsFeatureEnabledAdapter(tweakRepository);
    }

}
