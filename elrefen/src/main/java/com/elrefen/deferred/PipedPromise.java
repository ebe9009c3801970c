/*
 * Deferred whose outcome is derived from another promise through optional done, fail and progress
 * pipes. The constructor subscribes to the source promise. Each callback asks strategyFor which
 * PipeStrategy fits the pipe for that event, then lets that strategy apply the pipe to this
 * object. attachCallbacks copies another promise's done, fail and progress into this deferred,
 * with unchecked casts to the output types.
 */
package com.elrefen.deferred;

import shared.ComputationJob;
import shared.DiskJob;
import shared.NetworkJob;

class PipedPromise<D, F, P, D_OUT, F_OUT, P_OUT> extends DeferredObject<D_OUT, F_OUT, P_OUT> {

    /**
     * The five strategies are single static instances shared by every PipedPromise.
     */
    public static final ImmediatelyPipeStrategy immediatelyPipeStrategy = new ImmediatelyPipeStrategy();
    public static final ComputationPipeStrategy computationPipeStrategy = new ComputationPipeStrategy();
    public static final DiskPipeStrategy diskPipeStrategy = new DiskPipeStrategy();
    public static final NetworkPipeStrategy networkPipeStrategy = new NetworkPipeStrategy();
    public static final DirectlyPipeStrategy directlyPipeStrategy = new DirectlyPipeStrategy();


    public PipedPromise(final ExecutorProvider executorProvider, final Promise<D, F, P> thisPromise, final DonePipe<D, D_OUT, F_OUT, P_OUT> donePipe, final FailPipe<F, D_OUT, F_OUT, P_OUT> failPipe, final ProgressPipe<P, D_OUT, F_OUT, P_OUT> progressPipe) {
        super(executorProvider);

        // Callbacks are registered in the order done, progress, fail. Each one looks up its
        // strategy when the event fires, not when the pipe is stored.
        thisPromise.done(new DoneCallback<D>() {
            @Override
            public void onDone(final D result) {
                strategyFor(PipedPromise.this, donePipe).onDone(PipedPromise.this, donePipe, result);
            }
        }).progress(new ProgressCallback<P>() {
            @Override
            public void onProgress(final P progress) {
                strategyFor(PipedPromise.this, progressPipe).onProgress(PipedPromise.this, progressPipe, progress);
            }
        }).fail(new FailCallback<F>() {
            @Override
            public void onFail(final F result) {
                strategyFor(PipedPromise.this, failPipe).onFail(PipedPromise.this, (FailPipe) failPipe, result);
            }
        });
    }

    public static PipeStrategy strategyFor(final PipedPromise instance, final Object pipe) {
        // A missing pipe maps to directlyPipeStrategy. Otherwise the first matching marker
        // interface wins, in the order ComputationJob, DiskJob, NetworkJob, so a pipe implementing
        // both DiskJob and NetworkJob gets diskPipeStrategy. Pipes with none of them get
        // immediatelyPipeStrategy.
        if (pipe == null) {
            return directlyPipeStrategy;
        } else if (pipe instanceof ComputationJob) {
            return computationPipeStrategy;
        } else if (pipe instanceof DiskJob) {
            return diskPipeStrategy;
        } else if (pipe instanceof NetworkJob) {
            return networkPipeStrategy;
        } else {
            return immediatelyPipeStrategy;
        }
    }

    // Forwards the outcome of the given promise to this one.
    public final void attachCallbacks(final Promise thisPromise) {
        thisPromise.done(new DoneCallback() {
            @Override
            public void onDone(final Object result) {
                PipedPromise.this.resolve((D_OUT) result);
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(final Object result) {
                PipedPromise.this.reject((F_OUT) result);
            }
        }).progress(new ProgressCallback() {
            @Override
            public void onProgress(final Object progress) {
                PipedPromise.this.notify((P_OUT) progress);
            }
        });
    }

}
