package com.elrefen.messenger.core.lifecycle

import android.app.Application

/** The app's activity lifecycle callbacks, registered with the application in their order. */
class ActivityLifecycleManager(private val callbacks: List<Application.ActivityLifecycleCallbacks>) {

    fun register(application: Application) {
        callbacks.forEach(application::registerActivityLifecycleCallbacks)
    }
}
