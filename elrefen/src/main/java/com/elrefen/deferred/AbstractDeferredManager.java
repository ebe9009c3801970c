/*
 * Builds promise combinators on deferreds from the shared DeferredFactory. Each combinator builds
 * a fresh Deferred, hangs callbacks on its inputs and returns the deferred's promise, so results
 * arrive wherever the inputs settle; none of them calls submit.
 */
package com.elrefen.deferred;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Joins and sequences promises. Subclasses decide where submitted tasks run.
 */
public abstract class AbstractDeferredManager implements DeferredManager {

    public final ExecutorProvider executorProvider;
    public final DeferredFactory deferredFactory;

    public AbstractDeferredManager(ExecutorProvider executorProvider, DeferredFactory deferredFactory) {
        this.executorProvider = executorProvider;
        this.deferredFactory = deferredFactory;
    }

    public abstract void submit(Runnable runnable);

    public abstract void submit(Callable callable);

    public abstract boolean isAutoSubmit();

    @Override
    public <D, F, P> Promise<D, F, P> sequentiallyRunListUntilFirstDone(PromiseObjectTask.Filter<D> filter, List<PromiseObjectTask<D, F, P>> tasks) {
        // Tasks must be non-empty: with none, runFrom(0) fails on tasks.get(0).
        Deferred<D, F, P> deferred = deferredFactory.build();
        runFrom(0, filter, tasks, deferred);
        return deferred.promise();
    }

    /**
     * Runs tasks[index]; the first result the filter accepts resolves the whole, and the last
     * task's outcome settles it when none is accepted before.
     */
    public final <D, F, P> void runFrom(int index, PromiseObjectTask.Filter<D> filter, List<PromiseObjectTask<D, F, P>> tasks, Deferred<D, F, P> deferred) {
        // Example with three tasks: task 0 fails, task 1 succeeds but the filter refuses its
        // result, so task 2 runs and its outcome settles the deferred whatever the filter says.
        boolean last = index == tasks.size() - 1;
        tasks.get(index).run().done(result -> {
            if (last || filter == null || filter.accept(result)) {
                deferred.resolve(result);
            } else {
                // The next task starts from inside this callback, so tasks never overlap.
                runFrom(index + 1, filter, tasks, deferred);
            }
        }).fail(reject -> {
            if (last) {
                deferred.reject(reject);
            } else {
                runFrom(index + 1, filter, tasks, deferred);
            }
        });
    }

    @Override
    public <D, F, P> Promise<D, F, P> sequentiallyRunUntilFirstDone(PromiseObjectTask<D, F, P> task1, PromiseObjectTask<D, F, P> task2) {
        // A null filter accepts the first success; failures fall through to the next task and only
        // the last one's failure rejects.
        return sequentiallyRunListUntilFirstDone(null, Arrays.asList(task1, task2));
    }

    @Override
    public <D, F, P> Promise<D, F, P> sequentiallyRunUntilFirstDone(PromiseObjectTask<D, F, P> task1, PromiseObjectTask<D, F, P> task2, PromiseObjectTask<D, F, P> task3) {
        return sequentiallyRunListUntilFirstDone(null, Arrays.asList(task1, task2, task3));
    }

    @Override
    public Promise<MultipleResults, OneReject, MasterProgress> when(Promise... promises) {
        return when(Arrays.asList(promises));
    }

    /**
     * Resolves with every result once all promises are resolved, and rejects with the first
     * rejection; each settled promise notifies a MasterProgress.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Promise<MultipleResults, OneReject, MasterProgress> when(final List<Promise> promises) {
        final Deferred<MultipleResults, OneReject, MasterProgress> deferred = deferredFactory.build();
        final int total = promises.size();
        final MultipleResults results = new MultipleResults(total);
        // An empty list resolves at once with empty results and sends no progress.
        if (total == 0) {
            return deferred.resolve(results);
        }
        final AtomicInteger doneCount = new AtomicInteger();
        final AtomicInteger failCount = new AtomicInteger();
        for (int i = 0; i < total; i++) {
            final int index = i;
            final Promise promise = promises.get(i);
            // Each callback body runs under the deferred's lock, so the pending check, progress
            // and settling act as one step across threads.
            promise.fail(reject -> {
                synchronized (deferred) {
                    // After the first rejection or full success the deferred is settled; later
                    // outcomes return here instead of throwing on a second settle.
                    if (!deferred.isPending()) {
                        return;
                    }
                    int fails = failCount.incrementAndGet();
                    // Progress goes out before reject because notify throws once the deferred is
                    // settled.
                    deferred.notify(new MasterProgress(doneCount.get(), fails, total));
                    deferred.reject(new OneReject(index, promise, reject));
                }
            }).done(result -> {
                synchronized (deferred) {
                    if (!deferred.isPending()) {
                        return;
                    }
                    // Results are stored by input index, so their order matches the list whatever
                    // order promises finish in.
                    results.set(index, new OneResult(index, promise, result));
                    int done = doneCount.incrementAndGet();
                    deferred.notify(new MasterProgress(done, failCount.get(), total));
                    // Example with three promises all succeeding: progress reads done 1, 2, then 3
                    // of 3 with 0 fails, and the third one resolves.
                    if (done == total) {
                        deferred.resolve(results);
                    }
                }
            });
        }
        return deferred.promise();
    }

    @Override
    public <V, F, P> Promise<Void, Void, Void> getVoidPromise(Promise<V, F, P> promise) {
        final Deferred<Void, Void, Void> deferred = deferredFactory.build();
        // Values become null and progress is not forwarded.
        promise.done(result -> deferred.resolve(null)).fail(reject -> deferred.reject(null));
        return deferred.promise();
    }
}
