/*
 * Logs six activity lifecycle events at info level. Each entry is written under the tag
 * "ActivityLifecycleManager" and names the activity, the event and its task id.
 */
package com.elrefen.messenger.core.lifecycle.callbacks

import android.app.Activity
import android.os.Bundle
import com.elrefen.commons.lifecycle.SimplifiedActivityLifecycleCallback
import com.elrefen.commons.log.Logger

class LoggerActivityLifecycleCallback : SimplifiedActivityLifecycleCallback {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logLifecycleEvent(activity, "created")
    }

    override fun onActivityResumed(activity: Activity) {
        logLifecycleEvent(activity, "resumed")
    }

    override fun onActivityPaused(activity: Activity) {
        logLifecycleEvent(activity, "paused")
    }

    override fun onActivityStopped(activity: Activity) {
        logLifecycleEvent(activity, "stopped")
    }

    override fun onActivityStarted(activity: Activity) {
        logLifecycleEvent(activity, "started")
    }

    override fun onActivityDestroyed(activity: Activity) {
        logLifecycleEvent(activity, "destroyed")
    }

    /**
     * Every override calls this, so a change to the message format applies to all six events.
     * Example: an activity resumed in task 12 logs "<activity> - resumed - taskId 12", where
     * <activity> is the activity's toString.
     */
    private fun logLifecycleEvent(activity: Activity, event: String) {
        val taskId =
            activity.taskId
        Logger.i(
            "ActivityLifecycleManager",
            "$activity - $event - taskId $taskId"
        )
    }
}
