package com.elrefen.web

/** Keeps one callback per key until the result for that key comes. */
class CallbackHandler<K, V> {
    private val callbacks = mutableMapOf<K, (V) -> Unit>()

    fun register(key: K, callback: (V) -> Unit) {
        callbacks[key] = callback
    }

    /** Runs and forgets the key's callback; false when none waits for it. */
    fun onResult(key: K, value: V): Boolean = callbacks.remove(key)?.let {
        it(value)
        true
    } ?: false
}
