/*
 * Keeps one outcome and the callbacks waiting for it. State and callback lists change only under
 * this object's monitor, while callbacks run outside it: settle and notify copy the lists under
 * the lock and hand each callback to run, which picks an executor from the callback's marker type
 * and logs any RuntimeException. Done, fail and always callbacks registered after settling run at
 * once when their kind matches, and waitSafely blocks on the monitor that settle wakes.
 */
package com.elrefen.deferred;

import com.elrefen.commons.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import common.ViewContextual;
import shared.ComputationJob;
import shared.DiskJob;
import shared.NetworkJob;

/**
 * The Deferred that DeferredFactory builds. It settles once: a second resolve or reject throws.
 * Each callback runs where its kind asks (see {@link #executorFor}).
 */
public class DeferredObject<D, F, P> implements Deferred<D, F, P> {

    public final ExecutorProvider executorProvider;
    public final List<DoneCallback<D>> doneCallbacks = new ArrayList<>();
    public final List<FailCallback<F>> failCallbacks = new ArrayList<>();
    public final List<ProgressCallback<P>> progressCallbacks = new ArrayList<>();
    public final List<AlwaysCallback<D, F>> alwaysCallbacks = new ArrayList<>();
    /**
     * Volatile so the unlocked state reads after a done, fail or always registration see a settle
     * made on another thread.
     */
    public volatile State state = State.PENDING;
    /**
     * Written under the lock just before the volatile state write, so a thread that reads the new
     * state also sees these values.
     */
    public D resolveResult;
    public F rejectResult;
    /**
     * Checked by run both before scheduling and inside the scheduled task, so callbacks already
     * queued on an executor are dropped too.
     */
    public volatile boolean callbacksIgnored;

    public DeferredObject(ExecutorProvider executorProvider) {
        this.executorProvider = executorProvider;
    }

    @Override
    public State state() {
        return state;
    }

    @Override
    public boolean isPending() {
        return state == State.PENDING;
    }

    @Override
    public boolean isResolved() {
        return state == State.RESOLVED;
    }

    @Override
    public boolean isRejected() {
        return state == State.REJECTED;
    }

    @Override
    public Deferred<D, F, P> notify(P progress) {
        List<ProgressCallback<P>> callbacks;
        // Listeners are copied under the lock and called outside it, so a listener may add more
        // without a ConcurrentModificationException or holding the lock.
        synchronized (this) {
            // Progress is only allowed while pending; callers that notify and then settle must do
            // it in that order.
            if (!isPending()) {
                throw new IllegalStateException("Deferred object already finished, cannot notify progress");
            }
            callbacks = new ArrayList<>(progressCallbacks);
        }
        for (ProgressCallback<P> callback : callbacks) {
            run(callback, () -> callback.onProgress(progress));
        }
        return this;
    }

    @Override
    public Deferred<D, F, P> resolve(D resolve) {
        settle(State.RESOLVED, resolve, null);
        return this;
    }

    @Override
    public Deferred<D, F, P> reject(F reject) {
        settle(State.REJECTED, null, reject);
        return this;
    }

    @Override
    public Deferred<D, F, P> resolveOrReject(boolean resolve, D resolveParam, F rejectParam) {
        return resolve ? resolve(resolveParam) : reject(rejectParam);
    }

    @Override
    public Promise<D, F, P> promise() {
        return this;
    }

    /** Drops every registered callback, and every one registered later, without settling. */
    @Override
    public synchronized void ignoreCallbacks() {
        // State is left as is: a later resolve still stores its value and wakes waiters, but no
        // callback runs.
        callbacksIgnored = true;
        doneCallbacks.clear();
        failCallbacks.clear();
        progressCallbacks.clear();
        alwaysCallbacks.clear();
    }

    public final void settle(State newState, D result, F rejected) {
        List<DoneCallback<D>> done;
        List<FailCallback<F>> fail;
        List<AlwaysCallback<D, F>> always;
        synchronized (this) {
            if (!isPending()) {
                throw new IllegalStateException("Deferred object already finished, cannot " + (newState == State.RESOLVED ? "resolve" : "reject") + " again");
            }
            resolveResult = result;
            rejectResult = rejected;
            state = newState;
            done = new ArrayList<>(doneCallbacks);
            fail = new ArrayList<>(failCallbacks);
            always = new ArrayList<>(alwaysCallbacks);
            // Wakes every thread blocked in waitSafely; each rechecks isPending under this lock.
            notifyAll();
        }
        // Done or fail callbacks are dispatched first, then always callbacks, each in registration
        // order.
        if (newState == State.RESOLVED) {
            for (DoneCallback<D> callback : done) {
                run(callback, () -> callback.onDone(result));
            }
        } else {
            for (FailCallback<F> callback : fail) {
                run(callback, () -> callback.onFail(rejected));
            }
        }
        for (AlwaysCallback<D, F> callback : always) {
            run(callback, () -> callback.onAlways(newState, result, rejected));
        }
    }

    @Override
    public Promise<D, F, P> done(DoneCallback<D> callback) {
        synchronized (this) {
            // The pending check and the add share settle's lock, so each callback either lands in
            // the list settle copies or sees the settled state.
            if (isPending()) {
                if (!callbacksIgnored) {
                    doneCallbacks.add(callback);
                }
                return this;
            }
        }
        // On a settled deferred a done callback runs at once with the stored result; on a rejected
        // one it never runs.
        if (isResolved()) {
            run(callback, () -> callback.onDone(resolveResult));
        }
        return this;
    }

    @Override
    public Promise<D, F, P> fail(FailCallback<F> callback) {
        synchronized (this) {
            if (isPending()) {
                if (!callbacksIgnored) {
                    failCallbacks.add(callback);
                }
                return this;
            }
        }
        if (isRejected()) {
            run(callback, () -> callback.onFail(rejectResult));
        }
        return this;
    }

    @Override
    public Promise<D, F, P> always(AlwaysCallback<D, F> callback) {
        synchronized (this) {
            if (isPending()) {
                if (!callbacksIgnored) {
                    alwaysCallbacks.add(callback);
                }
                return this;
            }
        }
        run(callback, () -> callback.onAlways(state, resolveResult, rejectResult));
        return this;
    }

    @Override
    public synchronized Promise<D, F, P> progress(ProgressCallback<P> callback) {
        if (!callbacksIgnored) {
            progressCallbacks.add(callback);
        }
        return this;
    }

    /**
     * Filter slots not given are passed to FilteredPromise as null; the pipe variants below do the
     * same with PipedPromise.
     */
    @Override
    public <D_OUT> Promise<D_OUT, F, P> then(DoneFilter<D, D_OUT> doneFilter) {
        return new FilteredPromise<>(executorProvider, this, doneFilter, null, null);
    }

    @Override
    public <F_OUT> Promise<D, F_OUT, P> then(FailFilter<F, F_OUT> failFilter) {
        return new FilteredPromise<>(executorProvider, this, null, failFilter, null);
    }

    @Override
    public <P_OUT> Promise<D, F, P_OUT> then(ProgressFilter<P, P_OUT> progressFilter) {
        return new FilteredPromise<>(executorProvider, this, null, null, progressFilter);
    }

    @Override
    public <D_OUT, F_OUT> Promise<D_OUT, F_OUT, P> then(DoneFilter<D, D_OUT> doneFilter, FailFilter<F, F_OUT> failFilter) {
        return new FilteredPromise<>(executorProvider, this, doneFilter, failFilter, null);
    }

    @Override
    public <D_OUT, F_OUT, P_OUT> Promise<D_OUT, F_OUT, P_OUT> then(DoneFilter<D, D_OUT> doneFilter, FailFilter<F, F_OUT> failFilter, ProgressFilter<P, P_OUT> progressFilter) {
        return new FilteredPromise<>(executorProvider, this, doneFilter, failFilter, progressFilter);
    }

    @Override
    public <D_OUT, F_OUT, P_OUT> Promise<D_OUT, F_OUT, P_OUT> then(DonePipe<D, D_OUT, F_OUT, P_OUT> donePipe) {
        return new PipedPromise<>(executorProvider, this, donePipe, null, null);
    }

    @Override
    public <D_OUT, F_OUT, P_OUT> Promise<D_OUT, F_OUT, P_OUT> then(DonePipe<D, D_OUT, F_OUT, P_OUT> donePipe, FailPipe<F, D_OUT, F_OUT, P_OUT> failPipe) {
        return new PipedPromise<>(executorProvider, this, donePipe, failPipe, null);
    }

    @Override
    public <D_OUT, F_OUT, P_OUT> Promise<D_OUT, F_OUT, P_OUT> then(DonePipe<D, D_OUT, F_OUT, P_OUT> donePipe, FailPipe<F, D_OUT, F_OUT, P_OUT> failPipe, ProgressPipe<P, D_OUT, F_OUT, P_OUT> progressPipe) {
        return new PipedPromise<>(executorProvider, this, donePipe, failPipe, progressPipe);
    }

    @Override
    public void waitSafely() throws InterruptedException {
        // A negative timeout means no deadline: this waits until settled.
        waitSafely(-1);
    }

    @Override
    public void waitSafely(long timeout) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeout;
        synchronized (this) {
            while (isPending()) {
                if (timeout <= 0) {
                    wait();
                } else {
                    // Example: with timeout 100 and a wake after 40 ms, it waits about 60 ms more;
                    // at the deadline it returns still pending, so callers must check state
                    // afterwards.
                    long left = deadline - System.currentTimeMillis();
                    if (left <= 0) {
                        return;
                    }
                    wait(left);
                }
            }
        }
    }

    /**
     * The executor a callback, filter or pipe runs on: the computation, disk or network pool for
     * the matching job marker, the UI thread for a view-contextual one, and none (the calling
     * thread) for the rest.
     */
    public final Executor executorFor(Object callback) {
        // The first matching marker wins: a callback that is both a DiskJob and ViewContextual
        // runs on the disk executor.
        if (callback instanceof ComputationJob) {
            return executorProvider.getComputationExecutor();
        } else if (callback instanceof DiskJob) {
            return executorProvider.getDiskExecutor();
        } else if (callback instanceof NetworkJob) {
            return executorProvider.getNetworkExecutor();
        } else if (callback instanceof ViewContextual) {
            return executorProvider.getUiExecutor();
        }
        return null;
    }

    public final void run(Object callback, Runnable call) {
        // Skips scheduling at once; the second check inside covers ignoreCallbacks called while
        // the task waits in an executor queue.
        if (callbacksIgnored) {
            return;
        }
        Runnable guarded = () -> {
            if (callbacksIgnored) {
                return;
            }
            try {
                call.run();
            } catch (RuntimeException e) {
                Logger.e("DeferredObject", "an uncaught exception occurred in a callback", e);
            }
        };
        Executor executor = executorFor(callback);
        if (executor == null) {
            // Inline callbacks run on the settling or registering thread, so a slow one delays the
            // callbacks after it.
            guarded.run();
        } else {
            executor.execute(guarded);
        }
    }
}
