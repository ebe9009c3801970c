package com.elrefen.deferred;

/**
 * The read side of a Deferred: callbacks, filters and pipes registered on it run once it is
 * resolved, rejected or notified. A callback marked as a computation, disk, network or view job
 * runs on that executor; any other runs on the thread that settles the promise, or at once if it
 * is already settled.
 */
public interface Promise<D, F, P> {

    enum State {
        PENDING,
        REJECTED,
        RESOLVED
    }

    State state();

    boolean isPending();

    boolean isResolved();

    boolean isRejected();

    <D_OUT> Promise<D_OUT, F, P> then(DoneFilter<D, D_OUT> doneFilter);

    <F_OUT> Promise<D, F_OUT, P> then(FailFilter<F, F_OUT> failFilter);

    <P_OUT> Promise<D, F, P_OUT> then(ProgressFilter<P, P_OUT> progressFilter);

    <D_OUT, F_OUT> Promise<D_OUT, F_OUT, P> then(DoneFilter<D, D_OUT> doneFilter, FailFilter<F, F_OUT> failFilter);

    <D_OUT, F_OUT, P_OUT> Promise<D_OUT, F_OUT, P_OUT> then(DoneFilter<D, D_OUT> doneFilter, FailFilter<F, F_OUT> failFilter, ProgressFilter<P, P_OUT> progressFilter);

    <D_OUT, F_OUT, P_OUT> Promise<D_OUT, F_OUT, P_OUT> then(DonePipe<D, D_OUT, F_OUT, P_OUT> donePipe);

    <D_OUT, F_OUT, P_OUT> Promise<D_OUT, F_OUT, P_OUT> then(DonePipe<D, D_OUT, F_OUT, P_OUT> donePipe, FailPipe<F, D_OUT, F_OUT, P_OUT> failPipe);

    <D_OUT, F_OUT, P_OUT> Promise<D_OUT, F_OUT, P_OUT> then(DonePipe<D, D_OUT, F_OUT, P_OUT> donePipe, FailPipe<F, D_OUT, F_OUT, P_OUT> failPipe, ProgressPipe<P, D_OUT, F_OUT, P_OUT> progressPipe);

    Promise<D, F, P> done(DoneCallback<D> callback);

    Promise<D, F, P> fail(FailCallback<F> callback);

    Promise<D, F, P> always(AlwaysCallback<D, F> callback);

    Promise<D, F, P> progress(ProgressCallback<P> callback);

    /** Its callbacks no longer run (its owner is gone); it still settles. */
    void ignoreCallbacks();

    /** Blocks until the promise leaves the pending state. */
    void waitSafely() throws InterruptedException;

    /** Blocks until the promise leaves the pending state or timeout milliseconds have passed. */
    void waitSafely(long timeout) throws InterruptedException;
}
