package com.elrefen.deferred;

/** Turns the fail value of a promise into another promise, whose outcome then() forwards. */
public interface FailPipe<F, D_OUT, F_OUT, P_OUT> {
    Promise<D_OUT, F_OUT, P_OUT> pipeFail(F result);
}
