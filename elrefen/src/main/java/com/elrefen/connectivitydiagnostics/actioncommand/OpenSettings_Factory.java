/*
 * Creates OpenSettings objects from a Context supplied by an injected provider. The three
 * setting-specific factories beside it take an OpenSettings as their second input.
 */
package com.elrefen.connectivitydiagnostics.actioncommand;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class OpenSettings_Factory implements Factory<OpenSettings> {
    public final Provider<Context> contextProvider;

    public OpenSettings_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public OpenSettings get() {
        // A new OpenSettings is built on every get(), and nothing is cached here.
        return newInstance(
                contextProvider.get());
    }

    public static OpenSettings_Factory create(Provider<Context> contextProvider) {
        return new OpenSettings_Factory(contextProvider);
    }

    public static OpenSettings newInstance(Context context) {
        return new OpenSettings(context);
    }
}
