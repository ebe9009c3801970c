package com.elrefen.messenger.login.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.elrefen.messenger.core.lifecycle.callbacks.LogoutStatusResumedCallback

/** Tells the screen in front that a logout is in progress, and that it ended once a login completes. */
class LogoutStatusReceiver : BroadcastReceiver() {
    private var callback: LogoutStatusResumedCallback? = null

    fun setCallback(callback: LogoutStatusResumedCallback) {
        this.callback = callback
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.elrefen.messenger.action.logout_in_process" -> callback?.onLogoutStarted()
            "com.elrefen.messenger.action.login_completed" -> callback?.onLogoutCompleted()
        }
    }
}
