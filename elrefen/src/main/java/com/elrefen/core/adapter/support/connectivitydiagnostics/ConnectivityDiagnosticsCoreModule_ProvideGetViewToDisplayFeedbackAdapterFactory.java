/*
 * Supplies GetViewIdToDisplayFeedback from a GetViewToDisplayFeedbackAdapter. get() pulls the
 * adapter from adapterProvider, then the static provideGetViewToDisplayFeedbackAdapter hands it to
 * ConnectivityDiagnosticsCoreModule, and that result becomes the injected value. The module
 * instance is fixed at construction and shared by every get() call.
 */
package com.elrefen.core.adapter.support.connectivitydiagnostics;

import dagger.internal.Factory;

import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityDiagnosticsCoreModule_ProvideGetViewToDisplayFeedbackAdapterFactory implements Factory<GetViewIdToDisplayFeedback> {
    public final ConnectivityDiagnosticsCoreModule module;
    public final Provider<GetViewToDisplayFeedbackAdapter> adapterProvider;

    public ConnectivityDiagnosticsCoreModule_ProvideGetViewToDisplayFeedbackAdapterFactory(ConnectivityDiagnosticsCoreModule module, Provider<GetViewToDisplayFeedbackAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public GetViewIdToDisplayFeedback get() {
        // The adapter is requested only when get() runs, so its own dependencies are resolved at
        // that point and not when the factory is built.
        return provideGetViewToDisplayFeedbackAdapter(module, adapterProvider.get());
    }

    public static ConnectivityDiagnosticsCoreModule_ProvideGetViewToDisplayFeedbackAdapterFactory create(ConnectivityDiagnosticsCoreModule module, Provider<GetViewToDisplayFeedbackAdapter> adapterProvider) {
        return new ConnectivityDiagnosticsCoreModule_ProvideGetViewToDisplayFeedbackAdapterFactory(module, adapterProvider);
    }

    public static GetViewIdToDisplayFeedback provideGetViewToDisplayFeedbackAdapter(ConnectivityDiagnosticsCoreModule instance, GetViewToDisplayFeedbackAdapter adapter) {
        // checkNotNullFromProvides turns a null module result into an exception at this point.
        return Preconditions.checkNotNullFromProvides(instance.provideGetViewToDisplayFeedbackAdapter(adapter));
    }
}
