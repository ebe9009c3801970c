package com.elrefen.deferred;

/**
 * Promise whose outcome is another promise's outcome mapped by filters. A null filter passes the
 * value through; a filter runs where its kind asks (see DeferredObject.executorFor), and one that
 * throws rejects this promise with what it threw.
 */
class FilteredPromise<D, F, P, D_OUT, F_OUT, P_OUT> extends DeferredObject<D_OUT, F_OUT, P_OUT> {

    @SuppressWarnings("unchecked")
    public FilteredPromise(final ExecutorProvider executorProvider, final Promise<D, F, P> source,
                           final DoneFilter<D, D_OUT> doneFilter, final FailFilter<F, F_OUT> failFilter,
                           final ProgressFilter<P, P_OUT> progressFilter) {
        super(executorProvider);
        source.done(result -> forward(doneFilter, () -> resolve(doneFilter == null ? (D_OUT) result : doneFilter.filterDone(result))))
                .fail(result -> forward(failFilter, () -> reject(failFilter == null ? (F_OUT) result : failFilter.filterFail(result))))
                .progress(progress -> forward(progressFilter, () -> FilteredPromise.this.notify(progressFilter == null ? (P_OUT) progress : progressFilter.filterProgress(progress))));
    }

    @SuppressWarnings("unchecked")
    public final void forward(Object filter, Runnable step) {
        Runnable guarded = () -> {
            try {
                step.run();
            } catch (IllegalStateException alreadySettled) {
                if (isPending()) {
                    reject((F_OUT) alreadySettled);
                }
            } catch (Exception | Error thrown) {
                if (isPending()) {
                    reject((F_OUT) thrown);
                }
            }
        };
        java.util.concurrent.Executor executor = executorFor(filter);
        if (executor == null) {
            guarded.run();
        } else {
            executor.execute(guarded);
        }
    }
}
