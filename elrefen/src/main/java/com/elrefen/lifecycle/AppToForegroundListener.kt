/*
 * Runs the given handler each time the observed lifecycle owner reaches onStart.
 */
package com.elrefen.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppToForegroundListener(private val appToForegroundHandler: () -> Unit) :
    DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) = appToForegroundHandler()
}
