package com.usercentrics.sdk.v2.async

import java.util.concurrent.atomic.AtomicReference

// Holds a value that may be set later; get() expects it to have been set already.
internal class DeferredAtomicReference<V: Any>(value: V? = null) {

    private val atomicValue = AtomicReference(value)

    fun lazySet(builder: () -> V) {
        if (atomicValue.get() == null) {
            atomicValue.set(builder())
        }
    }

    /**
     * Throws NullPointerException if nothing has been set yet; getOrNull() checks without
     * throwing.
     */
    suspend fun get(): V =
        atomicValue.get()!!

    fun getOrNull(): V? =
        atomicValue.get()

    /**
     * Passing null clears the value, so the next lazySet runs its builder again.
     */
    fun set(value: V?) {
        atomicValue.set(value)
    }
}
