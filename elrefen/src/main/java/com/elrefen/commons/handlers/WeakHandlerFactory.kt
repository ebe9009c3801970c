package com.elrefen.commons.handlers

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/** Main-thread handlers that hold their callback weakly, so a handler does not keep a screen. */
open class WeakHandlerFactory {
    open fun createHandlerInstance(callback: Handler.Callback): Handler {
        val reference = WeakReference(callback)
        return Handler(Looper.getMainLooper()) { message: Message -> reference.get()?.handleMessage(message) ?: false }
    }
}
