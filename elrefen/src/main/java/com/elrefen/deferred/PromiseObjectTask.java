package com.elrefen.deferred;

/** One step that DeferredManager runs in a sequence: it starts when run() is called. */
public interface PromiseObjectTask<D, F, P> {

    Promise<D, F, P> run();

    /** Tells whether a step's result ends the sequence. */
    interface Filter<D> {
        boolean accept(D result);
    }
}
