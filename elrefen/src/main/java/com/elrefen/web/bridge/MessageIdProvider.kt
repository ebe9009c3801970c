package com.elrefen.web.bridge

import java.util.concurrent.atomic.AtomicInteger

/** The ids of the messages the app starts (native events): 1, 2, 3... */
class MessageIdProvider {
    private val last = AtomicInteger(NativeEventMessageSender.NO_ID)

    fun get(): Int = last.incrementAndGet()
}
