package com.elrefen.messenger.core.ioc

import android.app.Application
import android.content.Context

/** The application the graph is built for, and its context. */
class MessengerModule(private val application: Application) {

    fun provideApplication(): Application = application

    fun provideNativeApplicationContext(): Context = application

    fun provideNovumApplicationContext(): Context = application
}
