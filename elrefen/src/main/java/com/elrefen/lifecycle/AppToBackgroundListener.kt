/*
 * Runs the given handler each time the observed lifecycle owner reaches onStop.
 */
package com.elrefen.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppToBackgroundListener(private val appToBackgroundHandler: () -> Unit) :
    DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) = appToBackgroundHandler()
}
