package com.elrefen.deferred;

/** Maps the done value of a promise to the value of the promise that then() returns. */
public interface DoneFilter<D, D_OUT> {
    D_OUT filterDone(D result);
}
