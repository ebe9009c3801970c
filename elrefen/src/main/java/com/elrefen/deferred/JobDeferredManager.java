/*
 * Hands deferred work to a JobDispatcher. Both submit overloads send the task to
 * dispatcher.execute under JobConfig.computingConfig. The ExecutorProvider and DeferredFactory are
 * only passed to the superclass, and auto-submit is fixed on.
 */
package com.elrefen.deferred;

import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.concurrent.JobDispatcher;

import java.util.concurrent.Callable;

public class JobDeferredManager extends AbstractDeferredManager {

    public final JobDispatcher dispatcher;

    public final boolean autoSubmit;

    public JobDeferredManager(final ExecutorProvider executorProvider, final DeferredFactory deferredFactory,
                              final JobDispatcher dispatcher) {
        super(executorProvider, deferredFactory);
        // Set once and never changed, so isAutoSubmit always reports true for this manager.
        this.autoSubmit = true;
        this.dispatcher = dispatcher;

    }

    @Override
    public final void submit(final Runnable runnable) {
        dispatcher.execute(JobConfig.computingConfig, runnable);
    }

    @Override
    public final void submit(final Callable callable) {
        dispatcher.execute(JobConfig.computingConfig, callable);
    }

    @Override
    public boolean isAutoSubmit() {
        return this.autoSubmit;
    }
}
