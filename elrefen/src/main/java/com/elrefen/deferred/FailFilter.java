package com.elrefen.deferred;

/** Maps the fail value of a promise to the value of the promise that then() returns. */
public interface FailFilter<F, F_OUT> {
    F_OUT filterFail(F result);
}
