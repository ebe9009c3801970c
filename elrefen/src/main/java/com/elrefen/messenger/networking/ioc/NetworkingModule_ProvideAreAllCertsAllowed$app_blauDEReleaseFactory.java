/*
 * Exposes a static helper that asks NetworkingModule for an AreAllCertsAllowed and throws
 * NullPointerException if the module returns null.
 */
package com.elrefen.messenger.networking.ioc;

import com.elrefen.networking.usecase.AreAllCertsAllowed;

import dagger.internal.Preconditions;

public final class NetworkingModule_ProvideAreAllCertsAllowed$app_blauDEReleaseFactory {
    public static AreAllCertsAllowed provideAreAllCertsAllowed$app_blauDERelease(NetworkingModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideAreAllCertsAllowed$app_blauDERelease());
    }
}
