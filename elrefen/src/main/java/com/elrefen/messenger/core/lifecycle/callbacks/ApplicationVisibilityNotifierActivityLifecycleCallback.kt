package com.elrefen.messenger.core.lifecycle.callbacks

import android.app.Activity
import android.content.Intent
import com.elrefen.commons.lifecycle.SimplifiedActivityLifecycleCallback
import com.elrefen.commons.util.LocalBroadcastManager

/** Broadcasts when the first of the app's screens resumes and when the last one pauses. */
class ApplicationVisibilityNotifierActivityLifecycleCallback(
    private val localBroadcastManager: LocalBroadcastManager
) : SimplifiedActivityLifecycleCallback {

    private var resumedActivityCount: Int = 0

    override fun onActivityResumed(activity: Activity) {
        if (resumedActivityCount++ == 0) {
            localBroadcastManager.sendBroadcast(Intent("com.elrefen.messenger.action.APPLICATION_VISIBLE"))
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (--resumedActivityCount == 0) {
            localBroadcastManager.sendBroadcast(Intent("com.elrefen.messenger.action.APPLICATION_NOT_VISIBLE"))
        }
    }
}
