/*
 * Sends each runnable to the job dispatcher's computing pool, resolving the dispatcher lazily on
 * first execute.
 */
package com.elrefen.commons.concurrent.executor;

import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.concurrent.JobDispatcher;

import dagger.Lazy;

public class ComputationExecutor extends JobDispatcherExecutor {
    public ComputationExecutor(Lazy<JobDispatcher> jobDispatcher) {
        super(jobDispatcher, JobConfig.computingConfig);
    }
}
