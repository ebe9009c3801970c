package com.elrefen.commons.concurrent;

import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.Promise;

import java.util.concurrent.Callable;

/**
 * Runs the app's background work on the computing, disk or network pool (or at once, for the
 * immediate pool) and reports each job's outcome through a promise.
 */
public interface JobDispatcher {

    <V> Promise<V, Throwable, Void> execute(JobConfig config, Callable<V> task);

    Promise<Void, Throwable, Void> execute(JobConfig config, Runnable task);

    <V> void cancel(Promise<V, Throwable, Void> promise);

    Deferred<Void, Throwable, Void> executeInNewThread(Runnable runnable);

    void postOnMainThread(Runnable runnable);

    /** Runs the task as a job of its own, now, off the caller's thread. */
    default void dispatchNow(Runnable task) {
        execute(JobConfig.newInstance(), task);
    }

    /** Runs the task in the background, as dispatchNow does. */
    default void runInBackground(Runnable task) {
        dispatchNow(task);
    }

    void postOrExecuteOnMainThread(Runnable runnable);

    Job executeAsDaemon(Runnable runnable, boolean trackThread);

    JobTimer getTimer(String name);

    void start();

    boolean stop();
}
