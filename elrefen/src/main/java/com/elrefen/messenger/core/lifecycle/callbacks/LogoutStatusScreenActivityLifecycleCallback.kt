/*
 * While an activity that implements LogoutListener is resumed, the one LogoutStatusReceiver is
 * registered for the logout_in_process and login_completed local broadcasts, and it is
 * unregistered on pause. That single receiver is shared by all screens, and each resume points its
 * callback at the activity that was just resumed.
 */
package com.elrefen.messenger.core.lifecycle.callbacks

import android.app.Activity
import android.content.IntentFilter
import com.elrefen.commons.lifecycle.SimplifiedActivityLifecycleCallback
import com.elrefen.commons.ui.behaviour.LogoutListener
import com.elrefen.commons.util.LocalBroadcastManager
import com.elrefen.messenger.login.receiver.LogoutStatusReceiver

class LogoutStatusScreenActivityLifecycleCallback(
    private val logoutStatusReceiver: LogoutStatusReceiver,
    private val localBroadcastManager: LocalBroadcastManager
) : SimplifiedActivityLifecycleCallback {

    override fun onActivityResumed(activity: Activity) {
        if (activity is LogoutListener) {
            // The callback is replaced before registering, so any broadcast received after
            // registration reaches the activity that is currently resumed.
            logoutStatusReceiver.setCallback(LogoutStatusResumedCallback(activity))
            val filter =
                IntentFilter("com.elrefen.messenger.action.logout_in_process").apply {
                    addAction(
                        "com.elrefen.messenger.action.login_completed"
                    )
                }
            localBroadcastManager.registerReceiver(logoutStatusReceiver, filter)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity is LogoutListener) {
            // Only unregisters. The callback set on resume stays on the receiver until the next
            // resume replaces it.
            localBroadcastManager.unregisterReceiver(logoutStatusReceiver)
        }
    }
}
