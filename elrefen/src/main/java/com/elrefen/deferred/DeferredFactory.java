package com.elrefen.deferred;

/** Builds the deferreds of the app, all sharing one ExecutorProvider. */
public class DeferredFactory {

    public final ExecutorProvider executorProvider;

    public DeferredFactory(ExecutorProvider executorProvider) {
        this.executorProvider = executorProvider;
    }

    public <D, F, P> Deferred<D, F, P> build() {
        return new DeferredObject<>(executorProvider);
    }

    /** A deferred already resolved with value. */
    public <D, F, P> Deferred<D, F, P> resolved(D value) {
        return this.<D, F, P>build().resolve(value);
    }
}
