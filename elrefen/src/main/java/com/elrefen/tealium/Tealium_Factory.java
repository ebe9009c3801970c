/*
 * Builds Tealium objects around a TealiumSdk taken from a provider; get() resolves the SDK and
 * passes it to newInstance. Which TealiumSdk implementation arrives depends on whatever binding
 * backs sdkProvider.
 */
package com.elrefen.tealium;

import dagger.internal.Factory;

import com.elrefen.tealium.sdk.TealiumSdk;

import javax.inject.Provider;

public final class Tealium_Factory implements Factory<Tealium> {
    public final Provider<TealiumSdk> sdkProvider;

    public Tealium_Factory(Provider<TealiumSdk> sdkProvider) {
        this.sdkProvider = sdkProvider;
    }

    @Override
    public Tealium get() {
        return newInstance(sdkProvider.get());
    }

    public static Tealium_Factory create(Provider<TealiumSdk> sdkProvider) {
        return new Tealium_Factory(sdkProvider);
    }

    public static Tealium newInstance(TealiumSdk sdk) {
        return new Tealium(sdk);
    }
}
