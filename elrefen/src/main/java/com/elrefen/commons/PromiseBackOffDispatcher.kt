/*
 * Retries a promise-returning call with back-off waits until retryWhile rejects the outcome or the
 * attempt limit is reached. execute starts at attempt 0. tryExecution runs the call and wraps
 * either outcome in an Either for retryIfNeeded. retryIfNeeded then either waits on an empty
 * delayed job and loops back into tryExecution with the next attempt number, or settles a new
 * promise with the last outcome. Each attempt is chained on the previous promise, so no state is
 * shared between attempts.
 */
package com.elrefen.commons

import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.left
import com.lordalin.platform.commons.base.right
import com.lordalin.platform.commons.coroutine.getRetryDelay
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.pipe
import com.elrefen.deferred.rejectWithVoidProgress
import com.elrefen.deferred.resolveWithVoidProgress

open class PromiseBackOffDispatcher(
    private val jobDispatcher: JobDispatcher,
    private val deferredFactory: DeferredFactory
) {
    private fun <T, E : Any> tryExecution(
        attemptNumber: Int,
        attemptCall: (Int) -> Promise<T, E, Void>,
        retryWhile: (Either<E, T>) -> Boolean,
        maxRetries: Int?
    ): Promise<T, E, Void> {
        // Success and failure both go to retryIfNeeded, so retryWhile can ask for a retry after a
        // resolved value as well as after an error.
        return attemptCall(attemptNumber)
            .pipe(
                PromiseScheduler.Executor.Immediate,
                { result: T -> retryIfNeeded(right(result), attemptNumber, attemptCall, retryWhile, maxRetries) },
                { error: E -> retryIfNeeded(left(error), attemptNumber, attemptCall, retryWhile, maxRetries) }
            )
    }

    // Schedules another attempt after the back-off delay while retries remain and retryWhile allows it,
    // otherwise settles with the last result.
    private fun <T, E : Any> retryIfNeeded(
        result: Either<E, T>,
        attemptNumber: Int,
        attemptCall: (Int) -> Promise<T, E, Void>,
        retryWhile: (Either<E, T>) -> Boolean,
        maxRetries: Int?
    ): Promise<T, E, Void> {
        // With maxRetries null the limit is 7, so attempts 0 through 7 can run, eight calls at
        // most. With maxRetries 0 there is a single call, and retryWhile is never evaluated
        // because of the short-circuit.
        return if (attemptNumber < (maxRetries ?: 7) && retryWhile(result)) {
            // The delay is taken for the attempt about to run, so the first wait uses
            // getRetryDelay(1).
            val nextAttemptNumber = attemptNumber + 1
            // Empty job, only used to wait for the back-off delay
            jobDispatcher
                .execute(
                    JobConfig.computingConfig
                        .afterMillis(getRetryDelay(nextAttemptNumber))
                        .withTag("BackOffJobDispatcherExecution")
                ) {}
                .pipe(
                    PromiseScheduler.Executor.Immediate,
                    { tryExecution(nextAttemptNumber, attemptCall, retryWhile, maxRetries) }
                )
        } else {
            // Once the limit is reached, the last outcome settles as it is, even if retryWhile
            // would still have retried it.
            when (result) {
                is Either.Right -> deferredFactory.resolveWithVoidProgress(result.value)
                is Either.Left -> deferredFactory.rejectWithVoidProgress(result.value)
            }
        }
    }

    /**
     * fetchFunc receives the zero-based attempt number. The returned promise settles only after
     * the final attempt.
     */
    open fun <T, E : Any> execute(
        fetchFunc: (Int) -> Promise<T, E, Void>,
        retryWhile: (Either<E, T>) -> Boolean,
        maxRetries: Int? = null
    ): Promise<T, E, Void> {
        return tryExecution(0, fetchFunc, retryWhile, maxRetries)
    }
}
