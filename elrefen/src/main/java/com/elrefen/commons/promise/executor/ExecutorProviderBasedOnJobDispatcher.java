/*
 * Answers the promise library's requests for UI, computation, disk and network executors with the
 * four injected executors. Each getter returns the same instance every time, so promise work on a
 * given executor always lands in the one dispatcher pool fixed by that executor's config, while UI
 * work goes through the dispatcher's main-thread posting.
 */
package com.elrefen.commons.promise.executor;

import com.elrefen.commons.concurrent.executor.ComputationExecutor;
import com.elrefen.commons.concurrent.executor.DiskExecutor;
import com.elrefen.commons.concurrent.executor.NetworkExecutor;
import com.elrefen.commons.concurrent.executor.UIExecutor;
import com.elrefen.deferred.ExecutorProvider;

import java.util.concurrent.Executor;

/** The promise executors, each backed by the job dispatcher (or its main thread, for UI). */
public class ExecutorProviderBasedOnJobDispatcher implements ExecutorProvider {

    /**
     * Fields keep the concrete types, but the getters expose them only as plain Executor.
     */
    public final UIExecutor uiExecutor;
    public final ComputationExecutor computationExecutor;
    public final DiskExecutor diskExecutor;
    public final NetworkExecutor networkExecutor;

    public ExecutorProviderBasedOnJobDispatcher(UIExecutor uiExecutor, ComputationExecutor computationExecutor,
                                                DiskExecutor diskExecutor, NetworkExecutor networkExecutor) {
        this.uiExecutor = uiExecutor;
        this.computationExecutor = computationExecutor;
        this.diskExecutor = diskExecutor;
        this.networkExecutor = networkExecutor;
    }

    @Override
    public Executor getUiExecutor() {
        return uiExecutor;
    }

    @Override
    public Executor getComputationExecutor() {
        return computationExecutor;
    }

    @Override
    public Executor getDiskExecutor() {
        return diskExecutor;
    }

    @Override
    public Executor getNetworkExecutor() {
        return networkExecutor;
    }
}
