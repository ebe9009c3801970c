package com.elrefen.commons.concurrent;

/** The app's main (UI) thread. */
public interface MainThread {
    void post(Runnable runnable);
}
