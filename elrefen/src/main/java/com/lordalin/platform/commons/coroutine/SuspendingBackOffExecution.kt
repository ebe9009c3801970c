package com.lordalin.platform.commons.coroutine

import kotlinx.coroutines.delay

/**
 * Function to make suspending api request using a back off strategy.
 * Without [maxRetries], up to 7 retries are made.
 *
 * @param block suspend (Int) -> Any
 * @param maxRetries Int?
 * @param predicate Function1<Any, Boolean>
 * @return Any
 */
internal suspend fun executeWithBackOff(
    block: suspend (Int) -> Any, maxRetries: Int? = null, predicate: (anyValue: Any) -> Boolean
): Any {
    var retries = 0
    var result = block(retries)
    // Stops once the predicate rejects a result or the limit is reached. By default the block runs
    // at most 8 times: the first call plus 7 retries.
    while (retries < (maxRetries ?: 7) && predicate(result)) {
        ++retries
        delay(getRetryDelay(retries))
        result = block(retries)
    }
    return result
}
