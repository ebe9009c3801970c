/*
 * Runs coroutines on the given dispatcher under one supervisor job, and can cancel its children
 * while the scope stays usable.
 */
package com.lordalin.platform.commons.coroutine

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

/**
 * Cancellable CoroutineScope exposure.
 *
 * @param defaultDispatcher CoroutineDispatcher
 */
class CancellableScope(defaultDispatcher: CoroutineDispatcher) : CoroutineScope {
    val dispatcher = defaultDispatcher
    /**
     * A failing child cancels neither its siblings nor the scope.
     */
    val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = job + dispatcher

    /**
     * Blocks the calling thread while each child is cancelled and awaited in turn; the parent job
     * itself stays active.
     */
    fun cancelAndJoinChildren() = runBlocking {
        job.children.forEach { it.cancelAndJoin() }
    }
}
