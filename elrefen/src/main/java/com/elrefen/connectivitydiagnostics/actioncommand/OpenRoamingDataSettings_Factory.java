/*
 * Creates OpenRoamingDataSettings objects from a Context and an OpenSettings helper, each taken
 * from an injected provider.
 */
package com.elrefen.connectivitydiagnostics.actioncommand;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class OpenRoamingDataSettings_Factory implements Factory<OpenRoamingDataSettings> {
    public final Provider<Context> contextProvider;
    public final Provider<OpenSettings> openSettingsProvider;

    public OpenRoamingDataSettings_Factory(Provider<Context> contextProvider, 
            Provider<OpenSettings> openSettingsProvider) {
        this.contextProvider = contextProvider;
        this.openSettingsProvider = openSettingsProvider;
    }

    @Override
    public OpenRoamingDataSettings get() {
        // Calls both providers anew per get(), Context before OpenSettings. An exception from
        // either stops construction and reaches the caller unchanged.
        return newInstance(
                contextProvider.get(), 
                openSettingsProvider.get());
    }

    public static OpenRoamingDataSettings_Factory create(Provider<Context> contextProvider, 
            Provider<OpenSettings> openSettingsProvider) {
        return new OpenRoamingDataSettings_Factory(contextProvider, openSettingsProvider);
    }

    /**
     * Used by get() and usable directly when both dependencies are already at hand. Parameters
     * follow the constructor's order.
     */
    public static OpenRoamingDataSettings newInstance(Context context, 
            OpenSettings openSettings) {
        return new OpenRoamingDataSettings(context, openSettings);
    }
}
