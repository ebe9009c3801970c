/*
 * Dagger module that binds AreAllCertsAllowed to an implementation that always answers false.
 */
package com.elrefen.messenger.networking.ioc

import com.elrefen.networking.usecase.AreAllCertsAllowed
import dagger.Module
import dagger.Provides

@Module
class NetworkingModule {

    @Provides
    @JvmName("provideAreAllCertsAllowed\$app_blauDERelease")
    internal fun provideAreAllCertsAllowed(): AreAllCertsAllowed = object : AreAllCertsAllowed {
        override fun invoke(): Boolean = false
    }
}
