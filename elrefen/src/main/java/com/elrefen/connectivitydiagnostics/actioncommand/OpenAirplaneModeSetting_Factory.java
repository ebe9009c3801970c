/*
 * Creates OpenAirplaneModeSetting objects, each needing a Context and an OpenSettings helper
 * obtained from injected providers.
 */
package com.elrefen.connectivitydiagnostics.actioncommand;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class OpenAirplaneModeSetting_Factory implements Factory<OpenAirplaneModeSetting> {
    public final Provider<Context> contextProvider;
    public final Provider<OpenSettings> openSettingsProvider;

    public OpenAirplaneModeSetting_Factory(Provider<Context> contextProvider, 
            Provider<OpenSettings> openSettingsProvider) {
        this.contextProvider = contextProvider;
        this.openSettingsProvider = openSettingsProvider;
    }

    @Override
    public OpenAirplaneModeSetting get() {
        // Java evaluates arguments left to right, so the Context provider is queried before the
        // OpenSettings provider. If the first throws, the second is never called.
        return newInstance(
                contextProvider.get(), 
                openSettingsProvider.get());
    }

    public static OpenAirplaneModeSetting_Factory create(Provider<Context> contextProvider, 
            Provider<OpenSettings> openSettingsProvider) {
        return new OpenAirplaneModeSetting_Factory(contextProvider, openSettingsProvider);
    }

    /**
     * Argument order here must match the constructor's Context-then-OpenSettings order, and
     * create() takes its providers in that same order.
     */
    public static OpenAirplaneModeSetting newInstance(Context context, 
            OpenSettings openSettings) {
        return new OpenAirplaneModeSetting(context, openSettings);
    }
}
