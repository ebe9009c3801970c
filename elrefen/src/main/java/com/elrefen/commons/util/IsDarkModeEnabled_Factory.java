/*
 * Creates IsDarkModeEnabled objects from a Context drawn from an injected provider.
 */
package com.elrefen.commons.util;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class IsDarkModeEnabled_Factory implements Factory<IsDarkModeEnabled> {
    public final Provider<Context> contextProvider;

    public IsDarkModeEnabled_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public IsDarkModeEnabled get() {
        // Each call reads the provider again, so the Context used can differ between calls if the
        // provider returns different ones.
        return newInstance(contextProvider.get());
    }

    public static IsDarkModeEnabled_Factory create(Provider<Context> contextProvider) {
        return new IsDarkModeEnabled_Factory(contextProvider);
    }

    /**
     * Direct path for a caller that already has a Context and needs no provider.
     */
    public static IsDarkModeEnabled newInstance(Context context) {
        return new IsDarkModeEnabled(context);
    }
}
