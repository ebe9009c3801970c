/*
 * Base for job-queue jobs that compute a value and settle a Deferred with it, where callers can
 * cancel by interrupting the worker thread. onRun stores the current thread under threadLock so
 * cancel can interrupt it, then resolves or rejects the deferred from compute. Once computing
 * starts, its finally block restores strict mode if it was changed, reports through Callback,
 * clears the thread and tells the BackgroundJobsMonitor the job finished. Failed runs are never
 * retried.
 */
package com.elrefen.commons.concurrent;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.elrefen.commons.log.Logger;
import com.elrefen.deferred.Deferred;
import com.elrefen.system.ThreadPolicyHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CancelableJob<V, F> extends com.birbit.android.jobqueue.Job {

    /**
     * Shared by all jobs so each renamed worker thread gets a distinct numeric suffix.
     */
    public static final AtomicInteger threadCounter = new AtomicInteger(0);

    public final JobConfig config;
    public final Deferred<V, F, Void> deferred;
    public final Callback callback;
    /**
     * Guards workerThread so cancel sees either no thread or the one currently running compute.
     */
    public final Object threadLock = new Object();
    public final ThreadPolicyHelper threadPolicyHelper;
    public final JobDispatcher jobDispatcher;
    public final BackgroundJobsMonitor backgroundJobsMonitor;

    public volatile boolean cancelled = false;
    /**
     * Weak so a job still referenced does not keep its thread alive. It is null before the run
     * starts and after it ends.
     */
    public WeakReference<Thread> workerThread;

    public interface Callback {

        <V, F> void onJobFinished(Deferred<V, F, Void> deferred);
    }

    public CancelableJob(Params params, JobConfig config, Deferred<V, F, Void> deferred, Callback callback,
                         ThreadPolicyHelper threadPolicyHelper, JobDispatcher jobDispatcher,
                         BackgroundJobsMonitor backgroundJobsMonitor) {
        super(params);
        this.config = config;
        this.deferred = deferred;
        this.callback = callback;
        this.threadPolicyHelper = threadPolicyHelper;
        this.jobDispatcher = jobDispatcher;
        this.backgroundJobsMonitor = backgroundJobsMonitor;
    }

    @Override
    public final RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // CANCEL means a job whose compute threw is never run again, whatever runCount is.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (config.getPool() != JobConfig.Pool.IMMEDIATE) {
            // Names pooled threads like JobManager_DISK_3; JobDispatcherImpl.stop picks threads to
            // interrupt by this prefix. IMMEDIATE jobs run on the caller's thread, so that thread
            // is not renamed.
            Thread.currentThread().setName("JobManager_" + config.getPool() + "_" + threadCounter.incrementAndGet());
        }

        boolean cancelledBeforeStart;
        // Reading cancelled and storing the thread under one lock closes the gap where cancel
        // could run between the two and miss the thread.
        synchronized (threadLock) {
            cancelledBeforeStart = cancelled;
            if (!cancelledBeforeStart) {
                workerThread = new WeakReference<Thread>(Thread.currentThread());
            }
        }
        // A job cancelled before it starts still fires the callback so the dispatcher drops its
        // mapping, but the deferred stays pending and the monitor gets no finish notice.
        if (cancelledBeforeStart) {
            callback.onJobFinished(deferred);
            return;
        }

        backgroundJobsMonitor.notifyBackgroundJobStartedRunningFromWaiting(config.getDelayInMillis(), config.getTag());

        if (!config.mayUseNetwork()) {
            // Only COMPUTING and DISK jobs reach this; the ThreadPolicyHelper setup is undone in
            // the finally block.
            threadPolicyHelper.setupStrictModeForNetwork();
        }
        try {
            try {
                V value = compute();
                // Skips resolve if the deferred was already settled while compute ran.
                if (deferred.isPending()) {
                    deferred.resolve(value);
                }
            } catch (RuntimeException exception) {
                // With crashing enabled the failure is rethrown on the main thread wrapped in a
                // RuntimeException, the deferred stays unsettled, and onRun then returns normally.
                if (config.shouldCrashOnNonCheckedException()) {
                    jobDispatcher.postOnMainThread(() -> {
                        throw new RuntimeException(exception);
                    });
                } else {
                    Logger.e("CancelableJob", "Background execution failed due to ", exception);
                    // The cast to F is unchecked; JobDispatcherImpl uses Throwable for F, so the
                    // exception reaches fail handlers as is. Rethrowing hands the failure on to
                    // the job queue.
                    deferred.reject((F)exception);
                    throw exception;
                }
            } catch (Error error) {
                if (config.shouldCrashOnNonCheckedException()) {
                    jobDispatcher.postOnMainThread(() -> {
                        throw new RuntimeException(error);
                    });
                } else {
                    Logger.e("CancelableJob", "Background execution failed due to ", error);
                    deferred.reject((F)error);
                    throw error;
                }
            } catch (Exception exception) {
                Logger.e("CancelableJob", "Background execution failed due to ", exception);
                deferred.reject((F)exception);
                throw exception;
            }
        } finally {
            if (!config.mayUseNetwork()) {
                threadPolicyHelper.restoreStrictMode();
            }
            // Runs after both success and failure, so the dispatcher's promise mapping is removed
            // either way.
            callback.onJobFinished(deferred);
            synchronized (threadLock) {
                workerThread = null;
            }
            backgroundJobsMonitor.notifyBackgroundJobFinished(config.getDelayInMillis());
        }

    }

    public abstract V compute() throws Exception;

    @Override
    public final void onCancel(int cancelReason, Throwable throwable) {
        // Reports completion when the job queue cancels the job. JobDispatcherImpl's callback only
        // removes a map entry, so a repeat call for the same deferred does no harm.
        callback.onJobFinished(deferred);
    }

    public void cancel() {
        // Set before taking the lock so a job that has not started sees it at its start check. A
        // running job only gets an interrupt, which compute must honour to stop early.
        cancelled = true;
        synchronized (threadLock) {
            if (workerThread != null) {
                Thread thread = workerThread.get();
                if (thread != null) {
                    thread.interrupt();
                }
            }
        }
    }

}
