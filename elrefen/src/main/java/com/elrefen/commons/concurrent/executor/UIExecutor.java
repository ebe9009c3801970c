package com.elrefen.commons.concurrent.executor;

import com.elrefen.commons.concurrent.JobDispatcher;

import java.util.concurrent.Executor;

import dagger.Lazy;

/** Runs on the main thread: at once when called there, else posted to it. */
public class UIExecutor implements Executor {

    public final Lazy<JobDispatcher> jobDispatcher;

    public UIExecutor(Lazy<JobDispatcher> jobDispatcher) {
        this.jobDispatcher = jobDispatcher;
    }

    @Override
    public void execute(Runnable runnable) {
        jobDispatcher.get().postOrExecuteOnMainThread(runnable);
    }
}
