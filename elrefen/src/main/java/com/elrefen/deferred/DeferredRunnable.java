package com.elrefen.deferred;

/** A Runnable with its own start policy. */
public abstract class DeferredRunnable<P> implements Runnable {
    public final DeferredManager.StartPolicy startPolicy;

    public DeferredRunnable(DeferredManager.StartPolicy startPolicy) {
        this.startPolicy = startPolicy;
    }

    public DeferredManager.StartPolicy getStartPolicy() {
        return startPolicy;
    }
}
