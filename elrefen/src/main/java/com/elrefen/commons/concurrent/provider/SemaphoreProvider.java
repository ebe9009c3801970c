package com.elrefen.commons.concurrent.provider;

import java.util.concurrent.Semaphore;

/** Hands out fair semaphores with the given number of permits. */
public class SemaphoreProvider {
    public Semaphore get(int permits) {
        return new Semaphore(permits, true);
    }
}
