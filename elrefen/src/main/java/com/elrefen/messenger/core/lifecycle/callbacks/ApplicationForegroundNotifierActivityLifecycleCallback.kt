/*
 * Counts started activities to tell when the app as a whole moves between foreground and
 * background. On each move it sends a local broadcast and sets or resets InForeground. Only a
 * change of the count from 0 to 1, or from 1 to 0, triggers anything.
 */
package com.elrefen.messenger.core.lifecycle.callbacks

import android.app.Activity
import android.content.Intent
import com.elrefen.commons.lifecycle.SimplifiedActivityLifecycleCallback
import com.elrefen.commons.util.LocalBroadcastManager
import com.elrefen.messenger.util.InForeground

class ApplicationForegroundNotifierActivityLifecycleCallback (
    private val localBroadcastManager: LocalBroadcastManager,
    private val inForeground: InForeground
) : SimplifiedActivityLifecycleCallback {

    /**
     * Example: A starts (0→1, foreground sent), B starts (1→2), A stops (2→1), B stops (1→0,
     * background sent).
     */
    private var startedActivityCount: Int = 0

    override fun onActivityStarted(activity: Activity) {
        if (startedActivityCount == 0) {
            val intent = Intent("com.elrefen.messenger.action.APPLICATION_TO_FOREGROUND")
            localBroadcastManager.sendBroadcast(intent)
            inForeground.set()
        }

        // Incremented after the check, so the zero test sees the count as it was before this
        // start.
        startedActivityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Decremented before the check, so reaching zero means this was the last started activity.
        startedActivityCount--

        if (startedActivityCount == 0) {
            val intent = Intent("com.elrefen.messenger.action.APPLICATION_TO_BACKGROUND")
            localBroadcastManager.sendBroadcast(intent)
            inForeground.reset()
        }
    }
}
