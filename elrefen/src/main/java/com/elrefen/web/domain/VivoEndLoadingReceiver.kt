/*
 * Waits for an end-of-loading event from the dispatcher and races it against a timeout posted on
 * the Handler. Whichever comes first cancels the other and then calls onComplete or onTimeout.
 * Each start first clears any earlier wait, so there is never more than one armed wait.
 */
package com.elrefen.web.domain

import android.os.Handler

open class VivoEndLoadingReceiver(
    private val vivoEndLoadingEventDispatcher: VivoEndLoadingEventDispatcher,
    private val handler: Handler,
    private val onComplete: () -> Unit,
    private val onTimeout: () -> Unit
) {
    // Kept as a single instance so removeCallbacks can find the posted runnable
    private val timeoutRunnable = Runnable {
        // cancel runs before the callback, so the listener is already unsubscribed and isStarted
        // is false inside onTimeout.
        cancel()
        onTimeout()
    }

    private val eventListener = {
        cancel()
        onComplete()
    }

    open var isStarted: Boolean = false

    open fun cancel() {
        isStarted = false
        vivoEndLoadingEventDispatcher.unsubscribe(eventListener)
        handler.removeCallbacks(timeoutRunnable)
    }

    open fun start(millisTimeout: Long) {
        cancel()
        vivoEndLoadingEventDispatcher.subscribeIgnoringPreviousEvents(eventListener)
        handler.postDelayed(timeoutRunnable, millisTimeout)
        isStarted = true
    }
}
