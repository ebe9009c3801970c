/*
 * Keeps at most one web socket open at a time and turns its callbacks into SocketEvents on one
 * stream. The reference is cleared when the socket closes or fails, so a later connect can open a
 * new one. The stream replays nothing, so listeners must subscribe through init before connect, or
 * they miss Connected.
 */
package com.elrefen.apiclient.core.highway

import com.elrefen.apiclient.core.config.EndpointConfig
import com.elrefen.commons.log.Logger
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The highway's web socket, opened on the endpoint config's URL. Messages sent while it is closed
 * are dropped: the requests capability queues them until the connection is up.
 */
open class ApiHighwaySocketWrapper(
    private val client: OkHttpClient,
    private val config: EndpointConfig
) {
    private val events = PublishSubject.create<SocketEvent>()

    /**
     * Volatile, so send and disconnect see the latest socket without taking the lock.
     */
    @Volatile
    private var socket: WebSocket? = null

    open fun init(): Observable<SocketEvent> = events

    @Synchronized
    open fun connect() {
        // A second connect while a socket is open or still opening does nothing.
        if (socket != null) return
        val request = okhttp3.Request.Builder().url(config.getApiHighwayEndpoint()).build()
        socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                events.onNext(Connected)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                events.onNext(SocketMessage(text))
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Answers the server's close with the same code, which completes the close and
                // leads to onClosed.
                webSocket.close(code, reason)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                closed(webSocket)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Logger.w(TAG, "Highway connection failed", t)
                closed(webSocket)
            }
        })
    }

    private fun closed(webSocket: WebSocket) {
        synchronized(this) {
            // The identity check stops a late callback from an old socket from clearing a newer
            // one; Disconnected is still emitted.
            if (socket === webSocket) socket = null
        }
        events.onNext(Disconnected)
    }

    open fun disconnect() {
        // Only starts the close; the reference stays set, and connect stays a no-op, until
        // onClosed or onFailure runs.
        socket?.close(NORMAL_CLOSURE, null)
    }

    /** False when the socket is closed and the message was not sent. */
    open fun send(message: String): Boolean = socket?.send(message) ?: false

    companion object {
        private const val TAG = "ApiHighwaySocketWrapper"
        /**
         * 1000 is the WebSocket status code for a normal closure.
         */
        private const val NORMAL_CLOSURE = 1000
    }
}
