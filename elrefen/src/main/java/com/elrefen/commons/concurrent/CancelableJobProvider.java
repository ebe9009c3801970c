/*
 * Turns a Callable or Runnable, with its JobConfig, into a CancelableJob whose compute runs the
 * task. The job gets queue params built from the config (priority, delay and a tag only when one
 * is set) and shares the thread policy helper, dispatcher and background jobs monitor given here.
 * The Runnable form wraps its task in a Callable, so both forms take the same path, including the
 * optional log line.
 */
package com.elrefen.commons.concurrent;

import com.elrefen.commons.log.Logger;
import com.elrefen.deferred.Deferred;
import com.elrefen.system.ThreadPolicyHelper;

import java.util.concurrent.Callable;

/** Wraps a task in the CancelableJob that JobDispatcherImpl hands to a job manager. */
public class CancelableJobProvider {

    public final ThreadPolicyHelper threadPolicyHelper;
    public final PathParamsBuilder pathParamsBuilder;
    /** When set, every job created is logged with its pool and tag. */
    public final boolean logJobs;
    public final BackgroundJobsMonitor backgroundJobsMonitor;

    public CancelableJobProvider(ThreadPolicyHelper threadPolicyHelper, PathParamsBuilder pathParamsBuilder,
                                 boolean logJobs, BackgroundJobsMonitor backgroundJobsMonitor) {
        this.threadPolicyHelper = threadPolicyHelper;
        this.pathParamsBuilder = pathParamsBuilder;
        this.logJobs = logJobs;
        this.backgroundJobsMonitor = backgroundJobsMonitor;
    }

    /**
     * Params are built fresh from the config on each call; the anonymous subclass supplies only
     * compute.
     */
    public <V> CancelableJob<V, Throwable> get(final Callable<V> task, JobConfig config, Deferred<V, Throwable, Void> deferred,
                                               CancelableJob.Callback callback, JobDispatcher jobDispatcher) {
        if (logJobs) {
            Logger.d("CancelableJobProvider", "job on " + config.getPool() + " tagged " + config.getTag());
        }
        return new CancelableJob<V, Throwable>(pathParamsBuilder.build(config), config, deferred, callback,
                threadPolicyHelper, jobDispatcher, backgroundJobsMonitor) {
            @Override
            public V compute() throws Exception {
                // The task runs with no catch here, so its exception leaves compute unchanged.
                return task.call();
            }
        };
    }

    public CancelableJob<Void, Throwable> get(final Runnable task, JobConfig config, Deferred<Void, Throwable, Void> deferred,
                                              CancelableJob.Callback callback, JobDispatcher jobDispatcher) {
        // Returning null, the only Void value, lets the Runnable reuse the Callable overload.
        return get(() -> {
            task.run();
            return null;
        }, config, deferred, callback, jobDispatcher);
    }
}
