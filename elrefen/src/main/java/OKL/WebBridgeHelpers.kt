package OKL

import com.elrefen.web.bridge.NativeEventResponseAction

/** Runs a native event's callback with no answer from the page (its time is up). */
class CallbackRunnable(private val callback: (NativeEventResponseAction?) -> Unit) : Runnable {
    override fun run() = callback(null)
}
