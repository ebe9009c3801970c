/*
 * Sends each runnable to the job dispatcher's disk pool, resolving the dispatcher lazily on first
 * execute.
 */
package com.elrefen.commons.concurrent.executor;

import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.concurrent.JobDispatcher;

import dagger.Lazy;

public class DiskExecutor extends JobDispatcherExecutor {
    public DiskExecutor(Lazy<JobDispatcher> jobDispatcher) {
        super(jobDispatcher, JobConfig.diskConfig);
    }
}
