/*
 * Creates OpenMobileDataSetting objects from a Context and an OpenSettings helper, each supplied
 * by its own injected provider.
 */
package com.elrefen.connectivitydiagnostics.actioncommand;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class OpenMobileDataSetting_Factory implements Factory<OpenMobileDataSetting> {
    public final Provider<Context> contextProvider;
    public final Provider<OpenSettings> openSettingsProvider;

    public OpenMobileDataSetting_Factory(Provider<Context> contextProvider, 
            Provider<OpenSettings> openSettingsProvider) {
        this.contextProvider = contextProvider;
        this.openSettingsProvider = openSettingsProvider;
    }

    @Override
    public OpenMobileDataSetting get() {
        // Both providers are queried on every call, Context first, so each command receives
        // whatever the providers return at that moment.
        return newInstance(
                contextProvider.get(), 
                openSettingsProvider.get());
    }

    public static OpenMobileDataSetting_Factory create(Provider<Context> contextProvider, 
            Provider<OpenSettings> openSettingsProvider) {
        return new OpenMobileDataSetting_Factory(contextProvider, openSettingsProvider);
    }

    /**
     * Builds the command from dependencies the caller already holds, with the same
     * Context-then-OpenSettings order as the constructor.
     */
    public static OpenMobileDataSetting newInstance(Context context, 
            OpenSettings openSettings) {
        return new OpenMobileDataSetting(context, openSettings);
    }
}
