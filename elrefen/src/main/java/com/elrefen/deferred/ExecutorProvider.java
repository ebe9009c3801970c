package com.elrefen.deferred;

import java.util.concurrent.Executor;

/** The executors that promise callbacks, filters and pipes are handed to, by the kind of work. */
public interface ExecutorProvider {
    Executor getUiExecutor();

    Executor getComputationExecutor();

    Executor getDiskExecutor();

    Executor getNetworkExecutor();
}
