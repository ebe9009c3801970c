package com.elrefen.apiclient.core.highway.capabilities

/** Waits before a reconnection attempt: one second, doubling with each retry up to a minute. */
internal open class Sleeper {
    open fun sleep(retryCount: Int) {
        Thread.sleep(minOf(1000L shl (retryCount - 1).coerceIn(0, 6), 60_000L))
    }
}
