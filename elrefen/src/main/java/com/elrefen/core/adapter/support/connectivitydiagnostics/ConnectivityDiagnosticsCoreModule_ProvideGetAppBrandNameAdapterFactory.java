/*
 * Supplies the GetAppBrandName interface by taking a GetAppBrandNameAdapter from its provider and
 * letting ConnectivityDiagnosticsCoreModule.provideGetAppBrandNameAdapter turn it into the
 * interface value. Anything that depends on GetAppBrandName therefore receives whatever that
 * module method returns for the adapter, after a null check.
 */
package com.elrefen.core.adapter.support.connectivitydiagnostics;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.adapter.GetAppBrandName;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityDiagnosticsCoreModule_ProvideGetAppBrandNameAdapterFactory implements Factory<GetAppBrandName> {
    public final ConnectivityDiagnosticsCoreModule module;
    /**
     * Supplies the adapter that is passed to the module on each get().
     */
    public final Provider<GetAppBrandNameAdapter> getAppBrandNameAdapterProvider;

    public ConnectivityDiagnosticsCoreModule_ProvideGetAppBrandNameAdapterFactory(ConnectivityDiagnosticsCoreModule module, Provider<GetAppBrandNameAdapter> getAppBrandNameAdapterProvider) {
        this.module = module;
        this.getAppBrandNameAdapterProvider = getAppBrandNameAdapterProvider;
    }

    @Override
    public GetAppBrandName get() {
        return provideGetAppBrandNameAdapter(module, getAppBrandNameAdapterProvider.get());
    }

    public static ConnectivityDiagnosticsCoreModule_ProvideGetAppBrandNameAdapterFactory create(ConnectivityDiagnosticsCoreModule module, Provider<GetAppBrandNameAdapter> getAppBrandNameAdapterProvider) {
        // create and the constructor take the same arguments, and create only wraps the
        // constructor.
        return new ConnectivityDiagnosticsCoreModule_ProvideGetAppBrandNameAdapterFactory(module, getAppBrandNameAdapterProvider);
    }

    public static GetAppBrandName provideGetAppBrandNameAdapter(ConnectivityDiagnosticsCoreModule instance, GetAppBrandNameAdapter getAppBrandNameAdapter) {
        // Throws an exception when the module method returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideGetAppBrandNameAdapter(getAppBrandNameAdapter));
    }
}
