/*
 * Hands out Dispatchers.Main for UI work and Dispatchers.IO for blocking calls, for injection.
 */
package com.lordalin.platform.commons.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutinesModule {
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    fun provideIODispatcher(): CoroutineDispatcher = Dispatchers.IO
}
