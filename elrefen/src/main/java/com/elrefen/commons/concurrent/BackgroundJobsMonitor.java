package com.elrefen.commons.concurrent;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts the background jobs that wait for their turn and those that run. */
public class BackgroundJobsMonitor {

    public final AtomicInteger waiting = new AtomicInteger();
    public final AtomicInteger running = new AtomicInteger();

    public void notifyBackgroundJobIsWaitingForExecution(long delayInMs, String tag) {
        waiting.incrementAndGet();
    }

    /** An immediate job starts without having waited, so waiting never drops below zero. */
    public void notifyBackgroundJobStartedRunningFromWaiting(long delayInMs, String tag) {
        waiting.updateAndGet(count -> Math.max(0, count - 1));
        running.incrementAndGet();
    }

    public void notifyBackgroundJobStartedRunning() {
        running.incrementAndGet();
    }

    public void notifyBackgroundJobFinished(long delayInMs) {
        running.decrementAndGet();
    }

    public void notifyBackgroundJobFinished() {
        running.decrementAndGet();
    }

    /** True when no job waits or runs. */
    public boolean isIdle() {
        return waiting.get() == 0 && running.get() == 0;
    }
}
