/*
 * Callback that receives the value a promise was resolved with.
 */
package com.elrefen.deferred;

public interface DoneCallback<D> {
    void onDone(D result);
}
