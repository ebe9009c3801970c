package com.elrefen.deferred;

/** Maps the progress value of a promise to the value of the promise that then() returns. */
public interface ProgressFilter<P, P_OUT> {
    P_OUT filterProgress(P progress);
}
