/*
 * Adapts Kotlin lambdas into the filter and pipe objects that then() accepts. FunctionPipe
 * implements DonePipe, FailPipe and ProgressPipe with a single function. As a result, every
 * Immediate, Computation, Disk and Network pipe class below is the same adapter, and they differ
 * only in the job interface they add; the Immediate classes add none.
 */
package com.elrefen.deferred

import OKL.FunctionFailureListener
import shared.ComputationJob
import shared.DiskJob
import shared.NetworkJob

// The filters and pipes that PromiseScheduler.Executor hands out; the marker interface decides
// the executor they run on (see DeferredObject.executorFor and PipedPromise.strategyFor).

internal class ComputationProgressFilter<T, O>(f: (T?) -> O?) : FunctionFailureListener<T, O>(f), ComputationJob
/**
 * Each of these filters only passes f to FunctionFailureListener and adds one job marker.
 */
internal class DiskFilter<T, O>(f: (T?) -> O?) : FunctionFailureListener<T, O>(f), DiskJob
internal class NetworkFilter<T, O>(f: (T?) -> O?) : FunctionFailureListener<T, O>(f), NetworkJob

/**
 * One instance can serve as a done, fail or progress pipe, because all three methods call the same
 * f with their argument.
 */
@Suppress("UNCHECKED_CAST")
internal open class FunctionPipe<T, RO, FO, PO>(val f: (T?) -> Promise<RO, FO, PO>?) :
    DonePipe<T, RO, FO, PO>, FailPipe<T, RO, FO, PO>, ProgressPipe<T, RO, FO, PO> {
    /**
     * f may return null, but the result is cast to a non-null Promise, so a null result throws
     * here instead of being returned. The exception surfaces in whoever invoked the pipe.
     */
    override fun pipeDone(result: T): Promise<RO, FO, PO> = f(result) as Promise<RO, FO, PO>
    override fun pipeFail(result: T): Promise<RO, FO, PO> = f(result) as Promise<RO, FO, PO>
    override fun pipeProgress(progress: T): Promise<RO, FO, PO> = f(progress) as Promise<RO, FO, PO>
}

/**
 * The Immediate pipes carry no job marker.
 */
internal class ImmediateDonePipe<T, RO, FO, PO>(f: (T?) -> Promise<RO, FO, PO>?) : FunctionPipe<T, RO, FO, PO>(f)
internal class ImmediateFailPipe<T, RO, FO, PO>(f: (T?) -> Promise<RO, FO, PO>?) : FunctionPipe<T, RO, FO, PO>(f)
internal class ImmediateProgressPipe<T, RO, FO, PO>(f: (T?) -> Promise<RO, FO, PO>?) : FunctionPipe<T, RO, FO, PO>(f)
/**
 * The Computation, Disk and Network classes differ only in which of ComputationJob, DiskJob or
 * NetworkJob they implement.
 */
internal class ComputationDonePipe<T, RO, FO, PO>(f: (T?) -> Promise<RO, FO, PO>?) : FunctionPipe<T, RO, FO, PO>(f), ComputationJob
internal class ComputationFailPipe<T, RO, FO, PO>(f: (T?) -> Promise<RO, FO, PO>?) : FunctionPipe<T, RO, FO, PO>(f), ComputationJob
internal class ComputationProgressPipe<T, RO, FO, PO>(f: (T?) -> Promise<RO, FO, PO>?) : FunctionPipe<T, RO, FO, PO>(f), ComputationJob
internal class DiskDonePipe<T, RO, FO, PO>(f: (T?) -> Promise<RO, FO, PO>?) : FunctionPipe<T, RO, FO, PO>(f), DiskJob
internal class DiskFailPipe<T, RO, FO, PO>(f: (T?) -> Promise<RO, FO, PO>?) : FunctionPipe<T, RO, FO, PO>(f), DiskJob
internal class DiskProgressPipe<T, RO, FO, PO>(f: (T?) -> Promise<RO, FO, PO>?) : FunctionPipe<T, RO, FO, PO>(f), DiskJob
internal class NetworkDonePipe<T, RO, FO, PO>(f: (T?) -> Promise<RO, FO, PO>?) : FunctionPipe<T, RO, FO, PO>(f), NetworkJob
internal class NetworkFailPipe<T, RO, FO, PO>(f: (T?) -> Promise<RO, FO, PO>?) : FunctionPipe<T, RO, FO, PO>(f), NetworkJob
internal class NetworkProgressPipe<T, RO, FO, PO>(f: (T?) -> Promise<RO, FO, PO>?) : FunctionPipe<T, RO, FO, PO>(f), NetworkJob
