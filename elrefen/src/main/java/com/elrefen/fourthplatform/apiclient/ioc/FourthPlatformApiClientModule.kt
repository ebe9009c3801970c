/*
 * Builds a new default OkHttpClient on each call, and a CancellableScope on the dispatcher passed
 * in.
 */
package com.elrefen.fourthplatform.apiclient.ioc

import com.lordalin.platform.commons.coroutine.CancellableScope
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient

class FourthPlatformApiClientModule {
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()

    fun providesFourthPlatformApplicationScope(dispatcher: CoroutineDispatcher) = CancellableScope(dispatcher)
}
