package com.elrefen.commons.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs a block while a screen's lifecycle is at least CREATED. */
interface ActivityLifecycleCoroutineScope {
    fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job
}

/** Runs a block while a fragment's view lifecycle is at least CREATED. */
interface FragmentLifecycleCoroutineScope {
    fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job
}
