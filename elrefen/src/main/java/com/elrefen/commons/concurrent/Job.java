package com.elrefen.commons.concurrent;

/** A piece of work that was started and can be cancelled. */
public interface Job {
    void cancel();
}
