package com.elrefen.commons.concurrent;

/** A job running on its own thread; cancelling it interrupts the thread. */
public class ThreadJob implements Job {

    public final Thread thread;

    public ThreadJob(Thread thread) {
        this.thread = thread;
    }

    @Override
    public void cancel() {
        thread.interrupt();
    }
}
