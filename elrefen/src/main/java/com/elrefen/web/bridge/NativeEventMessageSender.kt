/*
 * Sends native events to the web page and turns each reply into a promise. sendNativeEvent
 * registers a callback under a fresh message id, sends the event and schedules the same callback
 * 200 ms later on the handler; handle runs the callback when a reply with that id arrives.
 * Whichever comes first removes the map entry, cancels the pending runnable and resolves the
 * deferred with the reply action.
 */
package com.elrefen.web.bridge

import OKL.CallbackRunnable
import android.os.Handler
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.messenger.util.TimeProvider
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class NativeEventMessageSender(
    private val webMessageSender: WebMessageSender,
    private val handler: Handler,
    private val deferredFactory: DeferredFactory,
    private val messageIdProvider: MessageIdProvider,
    private val timeProvider: TimeProvider
) : MessageHandler<NativeEventResponse> {
    val lock: Lock = ReentrantLock()

    /**
     * Keyed by message id; an entry lives from sending until reply or timeout.
     */
    private val callbacksPerMessageId: MutableMap<String, (NativeEventResponseAction?) -> Unit> = ConcurrentHashMap()

    @Synchronized
    override fun handle(message: Message<NativeEventResponse>) {
        // Replies with an unknown or already finished id find no callback and are dropped.
        callbacksPerMessageId[message.id]?.invoke(message.payload?.action)
    }

    fun sendNativeEvent(eventType: NativeEventType): Promise<NativeEventResponseAction, Unit, Unit> {
        return lock.withLock {
            val deferred = deferredFactory.build<NativeEventResponseAction, Unit, Unit>()
            val callbackId = messageIdProvider.get().toString()
            val callback: (NativeEventResponseAction?) -> Unit = { action ->
                callbacksPerMessageId.remove(callbackId)
                handler.removeCallbacksAndMessages(callbackId)
                deferred.resolve(action)
            }
            // Registered before sending so that a reply arriving right away finds its callback.
            callbacksPerMessageId[callbackId] = callback
            webMessageSender.sendMessage(
                Message(
                    type = MessageType.NATIVE_EVENT.methodId,
                    id = callbackId,
                    payload = NativeEvent(eventType)
                )
            )
            handler.postAtTime(
                CallbackRunnable(callback),
                callbackId,
                timeProvider.getUptimeMillis() + 200L
            )
            deferred
        }
    }

    fun getJsCallToCheckIfNativeEventsShouldBeSent(): String {
        return webMessageSender.jsCallToCheckBridgeExists
    }

    companion object {
        const val NO_ID = 0
    }
}
