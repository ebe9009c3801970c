/*
 * Adds Kotlin-lambda overloads to Promise. Each callback is first wrapped by a PromiseScheduler or
 * its Executor, which decides where it runs, and is then registered with always, done, fail or
 * then. The filter overloads map results, pipe swaps in a new promise, and the DeferredFactory
 * helpers build a deferred and settle it at once. The suppression covers the casts to the nullable
 * function types that the scheduler methods take.
 */
@file:Suppress("UNCHECKED_CAST")

package com.elrefen.deferred

fun <D, F, P> Promise<D, F, P>.always(scheduler: PromiseScheduler, f: (state: Promise.State, D?, F?) -> Unit): Promise<D, F, P> {
    return always(scheduler.always(f))
}

fun <D, F, P> Promise<D, F, P>.done(scheduler: PromiseScheduler, f: (result: D) -> Unit): Promise<D, F, P> {
    return done(scheduler.done(f))
}

fun <D, F, P> Promise<D, F, P>.fail(scheduler: PromiseScheduler, f: (result: F) -> Unit): Promise<D, F, P> {
    return fail(scheduler.fail(f))
}

fun <D, F, P, DR> Promise<D, F, P>.filter(scheduler: PromiseScheduler.Executor, done: (result: D) -> DR): Promise<DR, F, P> {
    // The cast only changes the static type. Function types are erased, so the same lambda is
    // handed over and still receives the value unchanged.
    return then(scheduler.doneFilter(done as (D?) -> DR?))
}

// The unused dummy parameters only keep the filter overloads apart.
fun <D, F, P, FR> Promise<D, F, P>.filter(scheduler: PromiseScheduler.Executor, fail: (result: F) -> FR, dummy: Any? = null): Promise<D, FR, P> {
    return then(scheduler.failFilter(fail as (F?) -> FR?))
}

fun <D, F, P, PR> Promise<D, F, P>.filter(scheduler: PromiseScheduler.Executor, progress: (result: P) -> PR, dummy: Any? = null, dummy2: Any? = null): Promise<D, F, PR> {
    return then(scheduler.progressFilter(progress as (P?) -> PR?))
}

fun <D, F, P, DR, FR> Promise<D, F, P>.filter(scheduler: PromiseScheduler.Executor, done: (result: D) -> DR, fail: (result: F) -> FR): Promise<DR, FR, P> {
    return then(scheduler.doneFilter(done as (D?) -> DR?), scheduler.failFilter(fail as (F?) -> FR?))
}

fun <D, F, P, DR, FR, PR> Promise<D, F, P>.filter(scheduler: PromiseScheduler.Executor, done: (result: D) -> DR, fail: (result: F) -> FR, progress: (result: P) -> PR): Promise<DR, FR, PR> {
    return then(scheduler.doneFilter(done as (D?) -> DR?), scheduler.failFilter(fail as (F?) -> FR?), scheduler.progressFilter(progress as (P?) -> PR?))
}

fun <D, F, P, DR, FR, PR> Promise<D, F, P>.pipe(scheduler: PromiseScheduler.Executor, done: ((result: D) -> Promise<DR, FR, PR>)? = null, fail: ((result: F) -> Promise<DR, FR, PR>)? = null, progress: ((progress: P) -> Promise<DR, FR, PR>)? = null): Promise<DR, FR, PR> {
    // Each handler defaults to null, so a caller passes only the branches it wants to pipe.
    return then(scheduler.donePipe(done as ((D?) -> Promise<DR, FR, PR>?)?), scheduler.failPipe(fail as ((F?) -> Promise<DR, FR, PR>?)?), scheduler.progressPipe(progress as ((P?) -> Promise<DR, FR, PR>?)?))
}

fun <T, E> DeferredFactory.resolve(value: T): Promise<T, E, Unit> {
    // The progress type is Unit; the Void variants below serve callers whose promises declare Void
    // progress.
    return build<T, E, Unit>().resolve(value)
}

fun <T, E> DeferredFactory.reject(value: E): Promise<T, E, Unit> {
    return build<T, E, Unit>().reject(value)
}

fun <T, E> DeferredFactory.resolveWithVoidProgress(value: T): Promise<T, E, Void> {
    return build<T, E, Void>().resolve(value)
}

fun <T, E> DeferredFactory.rejectWithVoidProgress(value: E): Promise<T, E, Void> {
    return build<T, E, Void>().reject(value)
}

fun <E> DeferredFactory.resolve(): Promise<Unit, E, Unit> {
    // Delegates to resolve(value) with T as Unit, giving a resolved Promise<Unit, E, Unit>.
    return resolve(Unit)
}

fun <T : Any> DeferredFactory.reject(): Promise<T, Unit, Unit> {
    return reject(Unit)
}
