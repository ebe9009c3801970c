/*
 * Relays process lifecycle events from the registered foreground listener to the UpdateDispatcher
 * subscribers, and also resolves a one-shot promise on the first notification. The listener only
 * fires between startListening and stopListening, although notifyChange can also be called
 * directly.
 */
package com.elrefen.commons.lifecycle

import androidx.lifecycle.ProcessLifecycleOwner
import com.elrefen.core.dispatcher.dispatcher.UpdateDispatcher
import com.elrefen.deferred.Deferred
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.lifecycle.AppToForegroundListener

open class LifecycleUpdateDispatcher(deferredFactory: DeferredFactory) : UpdateDispatcher<Void?>() {
    // Resolved the first time the application comes to foreground
    private val foregroundDeferred: Deferred<Unit, Void?, Void?> = deferredFactory.build<Unit, Void?, Void?>()
    private val foregroundListener = AppToForegroundListener {
        notifyChange(null)
    }

    override fun notifyChange(item: Void?) {
        // The isPending guard makes sure the deferred is resolved at most once, so later
        // notifications only reach the subscribers.
        if (foregroundDeferred.isPending) {
            foregroundDeferred.resolve(Unit)
        }
        super.notifyChange(item)
    }

    open fun hasApplicationCameToForeground(): Boolean = foregroundDeferred.isResolved

    /**
     * Returns the deferred itself, typed as a Promise, so callers attach callbacks while
     * resolution stays inside notifyChange.
     */
    open fun onceApplicationComesToForegroundPromise(): Promise<Unit, Void?, Void?> = foregroundDeferred

    open fun startListening() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundListener)
    }

    open fun stopListening() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(foregroundListener)
    }
}
