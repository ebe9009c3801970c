package com.elrefen.commons.concurrent.executor;

import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.concurrent.JobDispatcher;

import java.util.concurrent.Executor;

import dagger.Lazy;

/** An Executor that hands each runnable to the job dispatcher's pool of the given config. */
public abstract class JobDispatcherExecutor implements Executor {

    public final Lazy<JobDispatcher> jobDispatcher;
    public final JobConfig config;

    public JobDispatcherExecutor(Lazy<JobDispatcher> jobDispatcher, JobConfig config) {
        this.jobDispatcher = jobDispatcher;
        this.config = config;
    }

    @Override
    public void execute(Runnable runnable) {
        jobDispatcher.get().execute(config, runnable);
    }
}
