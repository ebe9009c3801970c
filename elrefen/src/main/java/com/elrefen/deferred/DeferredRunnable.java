/*
 * A Runnable base class that builds its own Deferred from the given factory when it is constructed
 * and keeps the start policy it was given, readable as a field or through getStartPolicy.
 */
package com.elrefen.deferred;

/** A Runnable that carries its own Deferred and start policy. */
public abstract class DeferredRunnable<P> implements Runnable {
    public final Deferred<Void, Throwable, P> deferred;
    public final DeferredManager.StartPolicy startPolicy;

    public DeferredRunnable(DeferredFactory deferredFactory, DeferredManager.StartPolicy startPolicy) {
        this.deferred = deferredFactory.build();
        this.startPolicy = startPolicy;
    }

    public DeferredManager.StartPolicy getStartPolicy() {
        return startPolicy;
    }
}
