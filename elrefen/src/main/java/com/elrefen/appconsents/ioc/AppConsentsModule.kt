/*
 * Dagger binds the consents interface to UserCentricsConsentsManager, so injecting
 * AppConsentsManager yields that object.
 */
package com.elrefen.appconsents.ioc

import com.elrefen.appconsents.AppConsentsManager
import com.elrefen.appconsents.UserCentricsConsentsManager
import dagger.Module
import dagger.Provides

@Module
class AppConsentsModule {
    @Provides
    fun provideAppConsentsManager(manager: UserCentricsConsentsManager): AppConsentsManager = manager
}
