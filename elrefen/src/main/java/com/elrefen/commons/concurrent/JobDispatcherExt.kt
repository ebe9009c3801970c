package com.elrefen.commons.concurrent

import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import java.util.concurrent.Callable

/**
 * Same result value as execute; only the progress type changes.
 */
fun <V : Any?> JobDispatcher.executeAndFilterToUnit(
    jobConfig: JobConfig,
    callable: Callable<V>
): Promise<V, Throwable, Unit> {
    val promise = execute(jobConfig, callable)

    // The empty filter runs on the Immediate executor and turns the progress type into Unit, as
    // the return type requires.
    return promise.filter(PromiseScheduler.Executor.Immediate, progress = { })
}

fun JobDispatcher.executeAndFilterToUnit(
    jobConfig: JobConfig,
    job: Runnable
): Promise<Unit, Throwable, Unit> {
    val promise = execute(jobConfig, job)

    return promise.filter(PromiseScheduler.Executor.Immediate) { }.filter(PromiseScheduler.Executor.Immediate, progress = { })
}
