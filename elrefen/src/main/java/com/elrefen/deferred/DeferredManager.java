/*
 * Declares ways to combine promises. The sequentiallyRun methods take two tasks, three tasks, or a
 * filter with a list of PromiseObjectTask, and return one Promise with the same types. when merges
 * promises into a Promise of MultipleResults, OneReject and MasterProgress. getVoidPromise maps a
 * promise to one typed Void throughout.
 */
package com.elrefen.deferred;

import java.util.List;

public interface DeferredManager {
    /**
     * DeferredFutureTask takes DEFAULT when it is built from a plain Callable or Runnable.
     */
    public static enum StartPolicy {
        DEFAULT,
        AUTO,
        MANUAL
    }

    <D, F, P> Promise<D, F, P> sequentiallyRunListUntilFirstDone(final PromiseObjectTask.Filter<D> filter, final List<PromiseObjectTask<D, F, P>> tasks);

    <D, F, P> Promise<D, F, P> sequentiallyRunUntilFirstDone(final PromiseObjectTask<D, F, P> task1, final PromiseObjectTask<D, F, P> task2);

    <D, F, P> Promise<D, F, P> sequentiallyRunUntilFirstDone(final PromiseObjectTask<D, F, P> task1, final PromiseObjectTask<D, F, P> task2, final PromiseObjectTask<D, F, P> task3);

    public Promise<MultipleResults, OneReject, MasterProgress> when(Promise... promises);

    public Promise<MultipleResults, OneReject, MasterProgress> when(final List<Promise> promises);

    <V, F, P> Promise<Void, Void, Void> getVoidPromise(Promise<V, F, P> promise);
}
