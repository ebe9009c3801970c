package com.elrefen.deferred;

/** Turns the progress value of a promise into another promise, whose outcome then() forwards. */
public interface ProgressPipe<P, D_OUT, F_OUT, P_OUT> {
    Promise<D_OUT, F_OUT, P_OUT> pipeProgress(P progress);
}
