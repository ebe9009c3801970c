package com.elrefen.apiclient.core.requestsender

import kotlinx.coroutines.sync.Mutex

/** Lets one authentication run at a time while authenticated calls wait for it. */
class ApiRequestSenderLock {
    private val mutex = Mutex()

    /** Runs onAcquired when no authentication runs, else onBusy. */
    suspend fun canAcquire(onAcquired: suspend () -> Unit, onBusy: suspend () -> Unit) {
        if (mutex.tryLock()) {
            try {
                onAcquired()
            } finally {
                mutex.unlock()
            }
        } else {
            onBusy()
        }
    }

    /** Suspends while an authentication runs. */
    suspend fun suspendUntilHasFinished() {
        if (mutex.isLocked) {
            mutex.lock()
            mutex.unlock()
        }
    }
}
