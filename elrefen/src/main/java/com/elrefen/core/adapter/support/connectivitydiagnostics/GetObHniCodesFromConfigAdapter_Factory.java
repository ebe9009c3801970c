/*
 * Creates GetObHniCodesFromConfigAdapter objects for Dagger, each built around the
 * GetMVNOSessionConfig that configProvider returns when get() runs.
 */
package com.elrefen.core.adapter.support.connectivitydiagnostics;

import dagger.internal.Factory;

import com.elrefen.messenger.config.usecase.GetMVNOSessionConfig;

import javax.inject.Provider;

public final class GetObHniCodesFromConfigAdapter_Factory implements Factory<GetObHniCodesFromConfigAdapter> {
    public final Provider<GetMVNOSessionConfig> configProvider;

    public GetObHniCodesFromConfigAdapter_Factory(Provider<GetMVNOSessionConfig> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public GetObHniCodesFromConfigAdapter get() {
        // A new adapter is made on each call, and the config object comes from the provider at
        // that moment, not at construction.
        return newInstance(configProvider.get());
    }

    public static GetObHniCodesFromConfigAdapter_Factory create(Provider<GetMVNOSessionConfig> configProvider) {
        return new GetObHniCodesFromConfigAdapter_Factory(configProvider);
    }

    /**
     * Static wrapper around the constructor, used by get().
     */
    public static GetObHniCodesFromConfigAdapter newInstance(GetMVNOSessionConfig config) {
        return new GetObHniCodesFromConfigAdapter(config);
    }
}
