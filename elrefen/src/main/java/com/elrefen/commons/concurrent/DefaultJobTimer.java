/*
 * Runs each scheduled task once, after its delay, on a single daemon timer thread that does not
 * keep the process alive.
 */
package com.elrefen.commons.concurrent;

import java.util.Timer;
import java.util.TimerTask;

/** A JobTimer on a daemon java.util.Timer thread; JobDispatcherImpl.stop() stops it. */
public class DefaultJobTimer implements JobTimer {

    public final Timer timer;

    public DefaultJobTimer(String name) {
        timer = new Timer(name, true);
    }

    @Override
    public void schedule(final Runnable task, long delayInMillis) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, delayInMillis);
    }

    public void stop() {
        // Once cancelled, the Timer rejects further schedule calls with IllegalStateException.
        timer.cancel();
    }
}
