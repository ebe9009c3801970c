/*
 * Wraps Kotlin lambdas as the deferred library's callback and filter interfaces: each class stores
 * its function and forwards the interface method's arguments to it unchanged, returning what it
 * returns. The subclasses add no code beyond their base class and a marker interface, so picking
 * the class is the only way the thread gets picked.
 */
package OKL

import com.elrefen.deferred.AlwaysCallback
import com.elrefen.deferred.DoneCallback
import com.elrefen.deferred.DoneFilter
import com.elrefen.deferred.FailCallback
import com.elrefen.deferred.FailFilter
import com.elrefen.deferred.ProgressFilter
import com.elrefen.deferred.Promise
import common.ViewContextual
import shared.ComputationJob
import shared.DiskJob
import shared.NetworkJob

// The callbacks and filters that PromiseScheduler hands out around a Kotlin function. The marker
// interface picks the thread: UI (ViewContextual), computation, disk or network; the Immediate
// ones run on the thread that settles the promise.

open class FunctionAlwaysCallback<R, F>(val f: (Promise.State, R?, F?) -> Unit) : AlwaysCallback<R, F> {
    /**
     * The lambda gets state, result and rejection exactly as onAlways receives them, so it must
     * branch on state itself.
     */
    override fun onAlways(state: Promise.State, result: R?, rejected: F?) = f(state, result, rejected)
}

open class FunctionDoneCallback<R>(val f: (R) -> Unit) : DoneCallback<R> {
    override fun onDone(result: R) = f(result)
}

open class FunctionFailCallback<F>(val f: (F) -> Unit) : FailCallback<F> {
    override fun onFail(result: F) = f(result)
}

/**
 * Each class below passes f straight to its base; a new thread kind means a new marker interface
 * and three classes like these.
 */
class ImmediateAlwaysCallback<R, F>(f: (Promise.State, R?, F?) -> Unit) : FunctionAlwaysCallback<R, F>(f)
class ImmediateDoneCallback<R>(f: (R) -> Unit) : FunctionDoneCallback<R>(f)
class ImmediateFailCallback<F>(f: (F) -> Unit) : FunctionFailCallback<F>(f)
class UIAlwaysCallback<R, F>(f: (Promise.State, R?, F?) -> Unit) : FunctionAlwaysCallback<R, F>(f), ViewContextual
class UIDoneCallback<R>(f: (R) -> Unit) : FunctionDoneCallback<R>(f), ViewContextual
class UIFailCallback<F>(f: (F) -> Unit) : FunctionFailCallback<F>(f), ViewContextual
class ComputationAlwaysCallback<R, F>(f: (Promise.State, R?, F?) -> Unit) : FunctionAlwaysCallback<R, F>(f), ComputationJob
class ComputationDoneCallback<R>(f: (R) -> Unit) : FunctionDoneCallback<R>(f), ComputationJob
class ComputationFailCallback<F>(f: (F) -> Unit) : FunctionFailCallback<F>(f), ComputationJob
class DiskAlwaysCallback<R, F>(f: (Promise.State, R?, F?) -> Unit) : FunctionAlwaysCallback<R, F>(f), DiskJob
class DiskDoneCallback<R>(f: (R) -> Unit) : FunctionDoneCallback<R>(f), DiskJob
class DiskFailCallback<F>(f: (F) -> Unit) : FunctionFailCallback<F>(f), DiskJob
class NetworkAlwaysCallback<R, F>(f: (Promise.State, R?, F?) -> Unit) : FunctionAlwaysCallback<R, F>(f), NetworkJob
class NetworkDoneCallback<R>(f: (R) -> Unit) : FunctionDoneCallback<R>(f), NetworkJob
class NetworkFailCallback<F>(f: (F) -> Unit) : FunctionFailCallback<F>(f), NetworkJob

/** Applies f on the thread that settles the promise; serves as done, fail and progress filter. */
@Suppress("UNCHECKED_CAST")
open class FunctionFailureListener<T, O>(val f: (T?) -> O?) : DoneFilter<T, O>, FailFilter<T, O>, ProgressFilter<T, O> {
    /**
     * The cast to O is unchecked because of erasure, so a null from f is handed on as null, and a
     * value of the wrong type only fails where it is later used.
     */
    override fun filterDone(result: T): O = f(result) as O
    /**
     * Fail and progress use the same f as done, so one instance maps all three outcomes alike.
     */
    override fun filterFail(result: T): O = f(result) as O
    override fun filterProgress(progress: T): O = f(progress) as O
}

/**
 * Both filters run f under the computation marker and differ only in name.
 */
class ComputationDoneFilter<T, O>(f: (T?) -> O?) : FunctionFailureListener<T, O>(f), ComputationJob
class ComputationFailFilter<T, O>(f: (T?) -> O?) : FunctionFailureListener<T, O>(f), ComputationJob
