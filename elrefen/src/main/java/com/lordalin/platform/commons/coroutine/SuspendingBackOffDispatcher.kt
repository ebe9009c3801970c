package com.lordalin.platform.commons.coroutine

/**
 * Runs a suspending call again, with growing pauses, while [retryWhile] holds for its result.
 */
open class SuspendingBackOffDispatcher {
    @Suppress("UNCHECKED_CAST")
    open suspend fun <T, R> execute(
        fetchFunc: suspend (Int) -> T,
        retryWhile: (R) -> Boolean,
        maxRetries: Int? = null
    ): T = executeWithBackOff({ fetchFunc(it) as Any }, maxRetries) { retryWhile(it as R) } as T
}

/** Pause before retry number [retries]: 1 s doubled on each retry, at most 64 s. */
internal fun getRetryDelay(retries: Int): Long = 1000L shl (retries - 1).coerceIn(0, 6)
