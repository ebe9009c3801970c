/*
 * Callback that receives the value a promise was rejected with.
 */
package com.elrefen.deferred;

public interface FailCallback<F> {
    void onFail(F result);
}
