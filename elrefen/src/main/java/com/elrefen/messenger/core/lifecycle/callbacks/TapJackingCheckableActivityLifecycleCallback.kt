/*
 * When an activity starts, one that implements TapJackingCheckable configures its tapjack view
 * with the shared TapjackChecker.
 */
package com.elrefen.messenger.core.lifecycle.callbacks

import android.app.Activity
import com.elrefen.commons.lifecycle.SimplifiedActivityLifecycleCallback
import com.elrefen.commons.ui.behaviour.TapJackingCheckable
import com.elrefen.messenger.tapjacking.TapjackChecker

class TapJackingCheckableActivityLifecycleCallback(
    private val tapjackChecker: TapjackChecker
) : SimplifiedActivityLifecycleCallback {

    override fun onActivityStarted(activity: Activity) {
        if (activity is TapJackingCheckable) {
            // Running on start means the setup repeats each time a stopped activity is started
            // again.
            activity.configureTapjackView(tapjackChecker, activity)
        }
    }
}
