/*
 * dispatch starts the block at once with async in the given scope; each onFailure or onSuccess
 * launches its own coroutine awaiting the same Deferred, so any number of callbacks chain in any
 * order.
 */
package com.usercentrics.sdk.v2.async.dispatcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/** Runs the consent SDK's work in its scope; the callbacks hear its outcome. */
internal class Dispatcher(private val scope: CoroutineScope) {
    fun <T> dispatch(block: suspend () -> T): DispatcherTask<T> = DispatcherTask(scope, scope.async { block() })
}

internal class DispatcherTask<T>(private val scope: CoroutineScope, private val result: Deferred<T>) {
    fun onFailure(callback: (Throwable) -> Unit): DispatcherTask<T> = apply {
        // runCatching also catches the CancellationException of a cancelled block, so cancellation
        // reaches onFailure as well.
        scope.launch { runCatching { result.await() }.exceptionOrNull()?.let(callback) }
    }

    fun onSuccess(callback: suspend (T) -> Unit): DispatcherTask<T> = apply {
        scope.launch { runCatching { result.await() }.onSuccess { callback(it) } }
    }
}
