/*
 * Turns plain Kotlin lambdas into the callback, filter and pipe objects that promises run, picking
 * the wrapper class by where the work should happen. The sealed root declares done, fail and
 * always factories. The View branch offers only those three, while the Executor branch adds filter
 * and pipe factories. Every target is a stateless singleton except UIContextual, which holds one
 * view and checks it before forwarding. Pipe factories accept a nullable lambda and give back null
 * for a null one, so callers must handle a missing pipe.
 */
package com.elrefen.deferred

import OKL.ComputationAlwaysCallback
import OKL.ComputationDoneCallback
import OKL.ComputationDoneFilter
import OKL.ComputationFailCallback
import OKL.ComputationFailFilter
import OKL.DiskAlwaysCallback
import OKL.DiskDoneCallback
import OKL.DiskFailCallback
import OKL.FunctionFailureListener
import OKL.ImmediateAlwaysCallback
import OKL.ImmediateDoneCallback
import OKL.ImmediateFailCallback
import OKL.NetworkAlwaysCallback
import OKL.NetworkDoneCallback
import OKL.NetworkFailCallback
import OKL.UIAlwaysCallback
import OKL.UIDoneCallback
import OKL.UIFailCallback
import common.ViewContextual

/**
 * The set of targets is closed at the View and Executor branches, so a `when` over a scheduler can
 * cover every case without an else branch.
 */
sealed class PromiseScheduler {

    /**
     * The always lambda gets the final state together with a nullable result and a nullable
     * rejection, so one handler can serve both outcomes.
     */
    internal abstract fun <R, F> always(f: (Promise.State, R?, F?) -> Unit): AlwaysCallback<R, F>

    internal abstract fun <R> done(f: (R) -> Unit): DoneCallback<R>

    internal abstract fun <F> fail(f: (F) -> Unit): FailCallback<F>

    /**
     * View targets can only build done, fail and always callbacks; filters and pipes need an
     * Executor target.
     */
    sealed class View : PromiseScheduler() {

        // Each lambda is handed unchanged to the matching UI callback class.
        internal object UI : View() {

            override fun <R, F> always(f: (Promise.State, R?, F?) -> Unit): AlwaysCallback<R, F> =
                UIAlwaysCallback(f)

            override fun <R> done(f: (R) -> Unit): DoneCallback<R> =
                UIDoneCallback(f)

            override fun <F> fail(f: (F) -> Unit): FailCallback<F> =
                UIFailCallback(f)

        }

        // Callbacks are delivered on the UI thread, only while a view is bound.
        @Suppress("unused")
        internal class UIContextual<V>(val view: V) : View() {

            /**
             * Each factory returns a fresh anonymous object rather than a shared UI class, so the
             * view check travels with every callback it makes. Each one is also typed as
             * ViewContextual.
             */
            override fun <R, F> always(f: (Promise.State, R?, F?) -> Unit): AlwaysCallback<R, F> =
                object : AlwaysCallback<R, F>, ViewContextual {
                    override fun onAlways(state: Promise.State, result: R?, rejected: F?) {
                        // The test reads the view fixed at construction, so a callback made with a
                        // null view drops every call and one made with a non-null view forwards
                        // every call. When V is a non-nullable type, the test always passes.
                        if (view != null) f(state, result, rejected)
                    }
                }

            override fun <R> done(f: (R) -> Unit): DoneCallback<R> =
                object : DoneCallback<R>, ViewContextual {
                    override fun onDone(result: R) {
                        if (view != null) f(result)
                    }
                }

            override fun <F> fail(f: (F) -> Unit): FailCallback<F> =
                object : FailCallback<F>, ViewContextual {
                    override fun onFail(result: F) {
                        if (view != null) f(result)
                    }
                }

        }

    }

    /**
     * Executors add filter factories, which map a value to a value of another type, and pipe
     * factories, which map it to a follow-on Promise; both take and may return nullable values.
     */
    sealed class Executor : PromiseScheduler() {

        internal abstract fun <R, RO> doneFilter(f: (R?) -> RO?): DoneFilter<R, RO>

        /**
         * Pipe factories take a nullable lambda and return null for a null one, so a caller must
         * treat a missing pipe as absent rather than as a pass-through step.
         */
        internal abstract fun <R, RO, FO, PO> donePipe(f: ((R?) -> Promise<RO, FO, PO>?)?): DonePipe<R, RO, FO, PO>?

        internal abstract fun <F, FO> failFilter(f: (F?) -> FO?): FailFilter<F, FO>

        internal abstract fun <F, RO, FO, PO> failPipe(f: ((F?) -> Promise<RO, FO, PO>?)?): FailPipe<F, RO, FO, PO>?

        internal abstract fun <P, PO> progressFilter(f: (P?) -> PO?): ProgressFilter<P, PO>

        internal abstract fun <P, RO, FO, PO> progressPipe(f: ((P?) -> Promise<RO, FO, PO>?)?): ProgressPipe<P, RO, FO, PO>?

        internal object Immediate : Executor() {

            override fun <R, F> always(f: (Promise.State, R?, F?) -> Unit): AlwaysCallback<R, F> =
                ImmediateAlwaysCallback(f)

            // Immediate builds all three filter kinds from the same FunctionFailureListener class,
            // which must therefore fit DoneFilter, FailFilter and ProgressFilter alike.
            override fun <R, RO> doneFilter(f: (R?) -> RO?): DoneFilter<R, RO> =
                FunctionFailureListener(f)

            // `f?.let` wraps only a non-null lambda; for example, donePipe(null) yields null and
            // no pipe object is created.
            override fun <R, RO, FO, PO> donePipe(f: ((R?) -> Promise<RO, FO, PO>?)?): DonePipe<R, RO, FO, PO>? =
                f?.let { ImmediateDonePipe(it) }

            override fun <R> done(f: (R) -> Unit): DoneCallback<R> =
                ImmediateDoneCallback(f)

            override fun <F, FO> failFilter(f: (F?) -> FO?): FailFilter<F, FO> =
                FunctionFailureListener(f)

            override fun <F, RO, FO, PO> failPipe(f: ((F?) -> Promise<RO, FO, PO>?)?): FailPipe<F, RO, FO, PO>? =
                f?.let { ImmediateFailPipe(it) }

            override fun <F> fail(f: (F) -> Unit): FailCallback<F> =
                ImmediateFailCallback(f)

            override fun <P, PO> progressFilter(f: (P?) -> PO?): ProgressFilter<P, PO> =
                FunctionFailureListener(f)

            override fun <P, RO, FO, PO> progressPipe(f: ((P?) -> Promise<RO, FO, PO>?)?): ProgressPipe<P, RO, FO, PO>? =
                f?.let { ImmediateProgressPipe(it) }

        }

        /**
         * Computation is the only executor here with a separate class for each filter kind: done,
         * fail and progress.
         */
        internal object Computation : Executor() {

            override fun <R, F> always(f: (Promise.State, R?, F?) -> Unit): AlwaysCallback<R, F> =
                ComputationAlwaysCallback(f)

            override fun <R, RO> doneFilter(f: (R?) -> RO?): DoneFilter<R, RO> =
                ComputationDoneFilter(f)

            override fun <R, RO, FO, PO> donePipe(f: ((R?) -> Promise<RO, FO, PO>?)?): DonePipe<R, RO, FO, PO>? =
                f?.let { ComputationDonePipe(it) }

            override fun <R> done(f: (R) -> Unit): DoneCallback<R> =
                ComputationDoneCallback(f)

            override fun <F, FO> failFilter(f: (F?) -> FO?): FailFilter<F, FO> =
                ComputationFailFilter(f)

            override fun <F, RO, FO, PO> failPipe(f: ((F?) -> Promise<RO, FO, PO>?)?): FailPipe<F, RO, FO, PO>? =
                f?.let { ComputationFailPipe(it) }

            override fun <F> fail(f: (F) -> Unit): FailCallback<F> =
                ComputationFailCallback(f)

            override fun <P, PO> progressFilter(f: (P?) -> PO?): ProgressFilter<P, PO> =
                ComputationProgressFilter(f)

            override fun <P, RO, FO, PO> progressPipe(f: ((P?) -> Promise<RO, FO, PO>?)?): ProgressPipe<P, RO, FO, PO>? =
                f?.let { ComputationProgressPipe(it) }

        }

        /**
         * Disk reuses DiskFilter for all three filter kinds, while its pipes and callbacks keep
         * one class per kind.
         */
        internal object Disk : Executor() {

            override fun <R, F> always(f: (Promise.State, R?, F?) -> Unit): AlwaysCallback<R, F> =
                DiskAlwaysCallback(f)

            override fun <R, RO> doneFilter(f: (R?) -> RO?): DoneFilter<R, RO> =
                DiskFilter(f)

            override fun <R, RO, FO, PO> donePipe(f: ((R?) -> Promise<RO, FO, PO>?)?): DonePipe<R, RO, FO, PO>? =
                f?.let { DiskDonePipe(it) }

            override fun <R> done(f: (R) -> Unit): DoneCallback<R> =
                DiskDoneCallback(f)

            override fun <F, FO> failFilter(f: (F?) -> FO?): FailFilter<F, FO> =
                DiskFilter(f)

            override fun <F, RO, FO, PO> failPipe(f: ((F?) -> Promise<RO, FO, PO>?)?): FailPipe<F, RO, FO, PO>? =
                f?.let { DiskFailPipe(it) }

            override fun <F> fail(f: (F) -> Unit): FailCallback<F> =
                DiskFailCallback(f)

            override fun <P, PO> progressFilter(f: (P?) -> PO?): ProgressFilter<P, PO> =
                DiskFilter(f)

            override fun <P, RO, FO, PO> progressPipe(f: ((P?) -> Promise<RO, FO, PO>?)?): ProgressPipe<P, RO, FO, PO>? =
                f?.let { DiskProgressPipe(it) }

        }

        /**
         * Network follows the same layout as Disk: NetworkFilter serves every filter kind, and
         * each pipe and callback kind has its own class.
         */
        internal object Network : Executor() {

            override fun <R, F> always(f: (Promise.State, R?, F?) -> Unit): AlwaysCallback<R, F> =
                NetworkAlwaysCallback(f)

            override fun <R, RO> doneFilter(f: (R?) -> RO?): DoneFilter<R, RO> =
                NetworkFilter(f)

            override fun <R, RO, FO, PO> donePipe(f: ((R?) -> Promise<RO, FO, PO>?)?): DonePipe<R, RO, FO, PO>? =
                f?.let { NetworkDonePipe(it) }

            override fun <R> done(f: (R) -> Unit): DoneCallback<R> =
                NetworkDoneCallback(f)

            override fun <F, FO> failFilter(f: (F?) -> FO?): FailFilter<F, FO> =
                NetworkFilter(f)

            override fun <F, RO, FO, PO> failPipe(f: ((F?) -> Promise<RO, FO, PO>?)?): FailPipe<F, RO, FO, PO>? =
                f?.let { NetworkFailPipe(it) }

            override fun <F> fail(f: (F) -> Unit): FailCallback<F> =
                NetworkFailCallback(f)

            override fun <P, PO> progressFilter(f: (P?) -> PO?): ProgressFilter<P, PO> =
                NetworkFilter(f)

            /**
             * Progress is handled only through a filter and a pipe in every executor; no scheduler
             * in this hierarchy builds a progress callback.
             */
            override fun <P, RO, FO, PO> progressPipe(f: ((P?) -> Promise<RO, FO, PO>?)?): ProgressPipe<P, RO, FO, PO>? =
                f?.let { NetworkProgressPipe(it) }

        }

    }

}
