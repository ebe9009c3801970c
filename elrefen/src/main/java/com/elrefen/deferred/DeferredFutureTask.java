/*
 * Runs a Callable or Runnable as a FutureTask and settles a Deferred when it ends. FutureTask
 * calls done once the task finishes: a cancelled task rejects with a CancellationException, a
 * thrown exception rejects with its cause, and otherwise the Deferred resolves with the result.
 * The first two constructors create a fresh DeferredObject with the DEFAULT start policy; the
 * other two reuse the Deferred and policy of a DeferredCallable or DeferredRunnable.
 */
package com.elrefen.deferred;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class DeferredFutureTask<D, P> extends FutureTask<D> {
    public final Deferred<D, Throwable, P> deferred;
    public final DeferredManager.StartPolicy startPolicy;

    public DeferredFutureTask(ExecutorProvider executorProvider,  Callable<D> callable) {
        super(callable);
        this.deferred = new DeferredObject<>(executorProvider);
        this.startPolicy = DeferredManager.StartPolicy.DEFAULT;
    }

    public DeferredFutureTask(ExecutorProvider executorProvider, Runnable runnable) {
        super(runnable, null);
        this.deferred = new DeferredObject<>(executorProvider);
        this.startPolicy = DeferredManager.StartPolicy.DEFAULT;
    }

    public DeferredFutureTask(DeferredCallable<D, P> callable) {
        super(callable);
        this.deferred = callable.deferred;
        this.startPolicy = callable.getStartPolicy();
    }

    public DeferredFutureTask(DeferredRunnable<P> runnable) {
        super(runnable, null);
        if(runnable == null) {
            throw new NullPointerException();
        }
        // The raw cast gives the runnable's Deferred the D type; the Deferred resolves with null
        // because the result passed to super is null.
        this.deferred = (Deferred<D, Throwable, P>) (Deferred) runnable.deferred;
        this.startPolicy = runnable.getStartPolicy();
    }

    public DeferredManager.StartPolicy getStartPolicy() {
        return this.startPolicy;
    }

    @Override
    public final void done() {
        Deferred defer = this.deferred;

        try {
            if(this.isCancelled()) {
                defer.reject(new CancellationException());
                return;
            }

            // get does not wait here, because done only runs after the task has completed.
            defer.resolve(this.get());
        } catch (InterruptedException e) {
            // interrupted while waiting for the result: nothing is delivered
        } catch (ExecutionException e) {
            defer.reject(e.getCause());
        }

    }

    public Promise<D, Throwable, P> promise() {
        return this.deferred.promise();
    }


}
