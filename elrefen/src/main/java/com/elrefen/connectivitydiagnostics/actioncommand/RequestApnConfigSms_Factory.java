/*
 * Creates RequestApnConfigSms objects from a Context and a GetConnectivityDiagnosticsConfig, each
 * taken from its own injected provider.
 */
package com.elrefen.connectivitydiagnostics.actioncommand;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.connectivitydiagnostics.domain.usecase.config.GetConnectivityDiagnosticsConfig;

import javax.inject.Provider;

public final class RequestApnConfigSms_Factory implements Factory<RequestApnConfigSms> {
    public final Provider<Context> contextProvider;
    /**
     * Holds the provider for the diagnostics configuration use case. The field is named
     * configProvider, but by its type it supplies the use case object.
     */
    public final Provider<GetConnectivityDiagnosticsConfig> configProvider;

    public RequestApnConfigSms_Factory(Provider<Context> contextProvider, 
            Provider<GetConnectivityDiagnosticsConfig> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public RequestApnConfigSms get() {
        // Both providers are queried per call, Context first, so each command gets whatever the
        // providers return at that time.
        return newInstance(
                contextProvider.get(), 
                configProvider.get());
    }

    public static RequestApnConfigSms_Factory create(Provider<Context> contextProvider, 
            Provider<GetConnectivityDiagnosticsConfig> configProvider) {
        return new RequestApnConfigSms_Factory(contextProvider, configProvider);
    }

    public static RequestApnConfigSms newInstance(Context context, 
            GetConnectivityDiagnosticsConfig config) {
        return new RequestApnConfigSms(context, config);
    }
}
