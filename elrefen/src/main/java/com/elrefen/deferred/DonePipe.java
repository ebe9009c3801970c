package com.elrefen.deferred;

/** Turns the done value of a promise into another promise, whose outcome then() forwards. */
public interface DonePipe<D, D_OUT, F_OUT, P_OUT> {
    Promise<D_OUT, F_OUT, P_OUT> pipeDone(D result);
}
