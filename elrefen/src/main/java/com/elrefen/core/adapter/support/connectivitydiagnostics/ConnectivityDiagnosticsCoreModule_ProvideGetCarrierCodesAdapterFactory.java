/*
 * Supplies GetObHniCodesFromConfig by fetching a GetObHniCodesFromConfigAdapter from
 * adapterProvider on each get() and passing it through
 * ConnectivityDiagnosticsCoreModule.provideGetCarrierCodesAdapter. The static
 * provideGetCarrierCodesAdapter holds that module call, so it can also be used without a factory
 * instance.
 */
package com.elrefen.core.adapter.support.connectivitydiagnostics;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.adapter.GetObHniCodesFromConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityDiagnosticsCoreModule_ProvideGetCarrierCodesAdapterFactory implements Factory<GetObHniCodesFromConfig> {
    public final ConnectivityDiagnosticsCoreModule module;
    public final Provider<GetObHniCodesFromConfigAdapter> adapterProvider;

    public ConnectivityDiagnosticsCoreModule_ProvideGetCarrierCodesAdapterFactory(ConnectivityDiagnosticsCoreModule module, Provider<GetObHniCodesFromConfigAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public GetObHniCodesFromConfig get() {
        // Every call asks the provider again, so the module method runs once per get().
        return provideGetCarrierCodesAdapter(module, adapterProvider.get());
    }

    public static ConnectivityDiagnosticsCoreModule_ProvideGetCarrierCodesAdapterFactory create(ConnectivityDiagnosticsCoreModule module, Provider<GetObHniCodesFromConfigAdapter> adapterProvider) {
        return new ConnectivityDiagnosticsCoreModule_ProvideGetCarrierCodesAdapterFactory(module, adapterProvider);
    }

    public static GetObHniCodesFromConfig provideGetCarrierCodesAdapter(ConnectivityDiagnosticsCoreModule instance, GetObHniCodesFromConfigAdapter adapter) {
        // A null result from the module raises an exception here rather than being returned.
        return Preconditions.checkNotNullFromProvides(instance.provideGetCarrierCodesAdapter(adapter));
    }
}
