/*
 * Supplies the application, a coroutine scope and a settings id to the consent code.
 */
package com.lordalin.platform.usercentrics.ioc

import android.app.Application
import kotlinx.coroutines.CoroutineScope

interface UserCentricsDependencies {
    fun provideApplication(): Application
    fun provideApplicationScope(): CoroutineScope
    fun provideSettingsId(): String
}
