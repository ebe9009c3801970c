package com.elrefen.commons.concurrent;

/** A named timer that runs tasks after a delay. */
public interface JobTimer {
    void schedule(Runnable task, long delayInMillis);
}
