/*
 * Subscribes each resumed activity that implements AccountRemovedListener to the no-account
 * dispatcher, and unsubscribes it on pause. As a result, only screens that are currently resumed
 * get onAccountRemoved. The map keeps the exact listener instance handed to subscribe, so the
 * pause step can pass that same object to unsubscribe.
 */
package com.elrefen.messenger.core.lifecycle.callbacks

import android.app.Activity
import com.elrefen.commons.lifecycle.SimplifiedActivityLifecycleCallback
import com.elrefen.commons.ui.behaviour.AccountRemovedListener
import com.elrefen.core.dispatcher.dispatcher.UpdateListener
import com.elrefen.messenger.multiaccount.dispatcher.NoAccountAvailableDispatcher
import com.elrefen.statistics.analytics.LogoutReason

class AccountRemovedListenerActivityLifecycleCallback(private val noAccountAvailableDispatcher: NoAccountAvailableDispatcher) :
    SimplifiedActivityLifecycleCallback {

    /**
     * An entry exists only between an activity's resume and its pause.
     */
    private val listenersByActivity = mutableMapOf<Activity, UpdateListener<LogoutReason>>()

    override fun onActivityPaused(activity: Activity) {
        if (activity is AccountRemovedListener) {
            val listener = listenersByActivity[activity]
            noAccountAvailableDispatcher.unsubscribe(listener)
            listenersByActivity.remove(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is AccountRemovedListener) {
            // A new listener is made on every resume. It ignores the LogoutReason value and only
            // calls onAccountRemoved.
            val listener = UpdateListener<LogoutReason> { activity.onAccountRemoved() }
            // Stored before subscribing, so the matching pause can look it up by activity.
            listenersByActivity[activity] = listener
            noAccountAvailableDispatcher.subscribe(listener)
        }
    }
}
