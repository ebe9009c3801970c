package com.elrefen.commons.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches [block] in this owner's lifecycle scope, running it each time the lifecycle reaches [state].
 */
fun LifecycleOwner.launch(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit): Job {
    return lifecycleScope.launch {
        // repeatOnLifecycle cancels block when the lifecycle drops below state and restarts it on
        // return; the Job completes only at DESTROYED.
        repeatOnLifecycle(state, block)
    }
}

/**
 * Launches [block] in this lifecycle's coroutine scope, running it each time the lifecycle reaches [state].
 */
fun Lifecycle.launch(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit): Job {
    // lifecycle.coroutineScope is cancelled when this lifecycle is destroyed, ending the loop.
    return coroutineScope.launch {
        repeatOnLifecycle(state, block)
    }
}
