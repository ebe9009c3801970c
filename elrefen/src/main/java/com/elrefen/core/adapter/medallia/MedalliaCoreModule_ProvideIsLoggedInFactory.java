/*
 * Provides IsLoggedIn by taking an IsLoggedInAdapter from its provider and handing it to
 * provideIsLoggedIn on the stored MedalliaCoreModule. A null result is rejected.
 */
package com.elrefen.core.adapter.medallia;

import dagger.internal.Factory;

import com.elrefen.medallia.adapter.IsLoggedIn;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedalliaCoreModule_ProvideIsLoggedInFactory implements Factory<IsLoggedIn> {
    public final MedalliaCoreModule module;

    public final Provider<IsLoggedInAdapter> adapterProvider;

    public MedalliaCoreModule_ProvideIsLoggedInFactory(MedalliaCoreModule module,
            Provider<IsLoggedInAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public IsLoggedIn get() {
        IsLoggedInAdapter adapter = adapterProvider.get();
        // Each call resolves the adapter and runs the module method again; nothing is cached.
        return provideIsLoggedIn(module, adapter);
    }

    public static MedalliaCoreModule_ProvideIsLoggedInFactory create(MedalliaCoreModule module,
            Provider<IsLoggedInAdapter> adapterProvider) {
        return new MedalliaCoreModule_ProvideIsLoggedInFactory(module, adapterProvider);
    }

    public static IsLoggedIn provideIsLoggedIn(MedalliaCoreModule module, IsLoggedInAdapter adapter) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideIsLoggedIn(adapter));
    }

}
