/*
 * Hands one TCFData value to a callback, whether the callback is registered before or after the
 * value arrives.
 */
package com.usercentrics.sdk.services.tcf

import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import java.util.concurrent.atomic.AtomicReference

class AsyncTCFDataCompleter {
    private val completedValue = AtomicReference<TCFData>(null)
    private val callback = AtomicReference<((TCFData) -> Unit)?>(null)

    fun complete(value: TCFData) {
        completedValue.set(value)
        // Because getAndSet(null) clears the slot, a stored callback runs at most once, and a
        // second complete does not call it again.
        callback.getAndSet(null)?.invoke(value)
    }

    fun onComplete(callback: (TCFData) -> Unit) {
        val completed = completedValue.get()
        if (completed != null) {
            callback.invoke(completed)
        } else {
            this.callback.set(callback)
            // Checking again after storing the callback covers a complete that ran between the
            // first check and the set.
            val lateCompleted = completedValue.get()
            if (lateCompleted != null) {
                this.callback.getAndSet(null)?.invoke(lateCompleted)
            }
        }
    }
}
