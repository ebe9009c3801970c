package com.elrefen.deferred;

/** Runs once the promise is settled either way; only one of result and rejected is set. */
public interface AlwaysCallback<D, R> {
    void onAlways(Promise.State state, D result, R rejected);
}
