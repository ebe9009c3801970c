package com.elrefen.web

import java.util.concurrent.atomic.AtomicInteger

/** A new id for each web view's logger, so the log tells the web views apart. */
class WebViewDebugLoggerInstanceIdProvider {
    fun get(): Int = lastId.incrementAndGet()

    private companion object {
        val lastId = AtomicInteger()
    }
}
