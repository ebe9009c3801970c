package com.elrefen.apiclient.core.highway.capabilities

import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.log.Logger

internal open class ConnectionBackOffController(
    private val jobDispatcher: JobDispatcher,
    private val sleeper: Sleeper
) {
    private var retryCount = 0

    /**
     * Attempt function performed if round limit of attempts has not been reached
     */
    @Synchronized
    internal open fun attempt(block: () -> Unit) {
        // After MAX_RETRIES (8) calls, further attempts are ignored until resetAttempts is called.
        val shouldAttempt = if (retryCount == MAX_RETRIES) {
            Logger.d(TAG, "not acquiring, number of retries reached")
            false

        } else {
            retryCount++
            Logger.d(TAG, "acquiring, number of retries is $retryCount")
            true
        }

        if (shouldAttempt) {
            val attemptCount = retryCount
            jobDispatcher.execute(JobConfig.networkConfig) {
                // Back off according to the retry count of this attempt before running the block
                sleeper.sleep(attemptCount)
                block()
            }
        }
    }

    /**
     * Resets the attempts counter for a new acquire round
     */
    @Synchronized
    internal open fun resetAttempts() {
        retryCount = 0
    }

    companion object {
        const val MAX_RETRIES = 8
        private const val TAG = "ApiHighwayConnection"
    }
}
