package com.elrefen.deferred;

import java.util.concurrent.Callable;

/** A Callable that carries its own Deferred, to report progress while it runs. */
public abstract class DeferredCallable<D, P> implements Callable<D> {
    public final Deferred<D, Throwable, P> deferred;
    public final DeferredManager.StartPolicy startPolicy;

    public DeferredCallable(DeferredFactory deferredFactory, DeferredManager.StartPolicy startPolicy) {
        this.deferred = deferredFactory.build();
        this.startPolicy = startPolicy;
    }

    protected void notify(P progress) {
        deferred.notify(progress);
    }

    public DeferredManager.StartPolicy getStartPolicy() {
        return startPolicy;
    }
}
