/*
 * Routes API requests over a socket connection and matches replies to them, driven by one stream
 * of highway events. Connection-state events set a shared connected flag. While the flag is off,
 * requests wait in a queue. When the handshake finishes the queue is flushed, and on disconnect
 * both queued and in-flight requests fail. Each sent request stores a callback in a map keyed by
 * its mapped id. The matching Response event removes and runs that callback, which turns the body
 * into a typed result or a classified error.
 */
package com.elrefen.apiclient.core.highway.capabilities

import OKL.ServerUnavailableApiError
import shared.UnauthorizedApiError

import com.elrefen.apiclient.core.highway.ApiHighway
import com.elrefen.apiclient.core.highway.ApiHighwayEvent
import com.elrefen.apiclient.core.highway.ApiHighwaySocketWrapper
import com.elrefen.apiclient.core.highway.ConnectionState
import com.elrefen.apiclient.core.highway.IncomingMessage
import com.elrefen.apiclient.core.highway.Request
import com.elrefen.apiclient.core.highway.Response
import com.elrefen.apiclient.core.highway.Step
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.DataApiError
import com.elrefen.apiclient.core.requestsender.InvalidServerResponseApiError
import com.elrefen.apiclient.core.requestsender.mapper.ApiRequestMapper
import com.elrefen.apiclient.core.requestsender.mapper.ApiResponseMapper
import com.elrefen.commons.concurrent.BackgroundJobsMonitor
import com.elrefen.commons.log.Logger

import com.lordalin.platform.commons.base.Either

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

internal class Requests(
        private val requestMapper: ApiRequestMapper,
        private val socketWrapper: ApiHighwaySocketWrapper,
        private val responseMapper: ApiResponseMapper,
        private val backgroundJobsMonitor: BackgroundJobsMonitor
) : Capability {

    /**
     * Holds the event subscription made in start; it stays empty until then.
     */
    private var subscription: Disposable = Disposables.empty()

    /**
     * In-flight requests keyed by mapped request id. An entry lives from send until its reply
     * arrives or the socket disconnects.
     */
    private val pendingResponses = mutableMapOf<Long, ApiHighwayResponseInfo>()

    /**
     * Requests that arrived while not connected, kept in arrival order. They are sent on connect
     * or rejected on disconnect.
     */
    private val queuedRequests = LinkedList<Request<*>>()
    private val connected = AtomicBoolean(false)

    override fun start(apiHighway: ApiHighway, observable: Observable<ApiHighwayEvent>) {
        // Events are handled one at a time on a computation worker, in the order the stream emits
        // them.
        subscription = observable.observeOn(Schedulers.computation())
                .filter { Request::class.java.isInstance(it) || it is Response || it is ConnectionState }
                .subscribe {
                    when (it) {
                        is ConnectionState -> when {
                            // Queued requests fail with ServerUnavailableApiError without ever
                            // being sent. Every in-flight request then fails the same way through
                            // the disconnect marker.
                            it.step == Step.DISCONNECTED -> {
                                connected.set(false)

                                synchronized(queuedRequests) {
                                    while (queuedRequests.isNotEmpty()) {
                                        queuedRequests.poll()?.let {
                                            Logger.d("ApiHighway", "Rejecting queued request due to a closed connection: ${it.apiRequest}")
                                            it.onError(ServerUnavailableApiError)
                                        }
                                    }
                                }
                                failPendingResponses()
                            }
                            it.step == Step.CONNECTED -> {
                                connected.set(true)
                                sendQueuedRequests()
                            }
                            // The socket is up but the handshake is not done. Only requests
                            // flagged shouldBeSentImmediately go out now; the rest queue until
                            // CONNECTED.
                            it.step == Step.CONNECTED_WITHOUT_HANDSHAKE -> {
                                connected.set(false)
                            }
                            else -> {
                            }
                        }
                        is Request<*> -> {
                            if (connected.get() || it.shouldBeSentImmediately) {
                                sendRequest(it)
                            } else {
                                synchronized(queuedRequests) {
                                    Logger.d("ApiHighway", "queuing request: ${it.apiRequest}")
                                    queuedRequests.add(it)
                                }
                            }
                        }
                        is Response -> {
                            val body = it.message
                            synchronized(pendingResponses) {
                                // The entry is read before removal only for logging. A reply whose
                                // id has no entry, because it was already failed or is unknown, is
                                // logged with a null method and dropped.
                                val method = pendingResponses[it.id]?.requestMethod
                                Logger.d("Requests", "Response = id:${it.id}, method:$method, body: $body")
                                pendingResponses.remove(it.id)?.onResponseReceived(body)
                            }
                        }
                        is IncomingMessage -> {
                        }
                    }
                }
    }

    private fun sendQueuedRequests() {
        synchronized(queuedRequests) {
            while (queuedRequests.isNotEmpty()) {
                queuedRequests.poll()?.let { sendRequest(it) }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun failPendingResponses() {
        synchronized(pendingResponses) {
            // Callbacks run over a copied list, and the map is cleared once after all of them have
            // run.
            val responses = pendingResponses.values.map { it }
            responses.forEach {
                it.onResponseReceived(SOCKET_DISCONNECTED_ERROR)
            }
            pendingResponses.clear()
        }
    }

    private fun <T> sendRequest(highwayRequest: Request<T>) {
        synchronized(pendingResponses) {
            // Paired with notifyBackgroundJobFinished in the callback, which runs either on the
            // reply or on disconnect.
            backgroundJobsMonitor.notifyBackgroundJobStartedRunning()

            val apiRequest = highwayRequest.apiRequest
            val request = requestMapper.fromApiRequest(apiRequest)
            val body = request.body

            Logger.d("Requests", "Request = $body")
            // The entry is stored before the body is sent, so a reply handled afterwards finds its
            // callback. The marker string stands for a disconnect, not for a server body.
            pendingResponses[request.id] = ApiHighwayResponseInfo(apiRequest.toString()) {
                if (it == SOCKET_DISCONNECTED_ERROR) {
                    highwayRequest.onError(ServerUnavailableApiError)
                } else {
                    // Left values pass through analyzeErrorType. Right values are cast unchecked
                    // to the request's result type.
                    val response: Either<ApiError, Any?> = responseMapper.toApiResponse(it, apiRequest)
                    when (response) {
                        is Either.Left<*, *> -> highwayRequest.onError(analyzeErrorType(response.value as ApiError))
                        is Either.Right<*, *> -> highwayRequest.onResponse(response.value as T)
                    }
                }
                backgroundJobsMonitor.notifyBackgroundJobFinished()
            }
            socketWrapper.send(body)
        }
    }

    @Suppress("ComplexRedundantLet")
    private fun analyzeErrorType(parsedError: ApiError): ApiError {
        // Only a DataApiError carries an HTTP code; any other error is returned unchanged.
        // Example: 401 becomes UnauthorizedApiError, while 404 or 503 become
        // InvalidServerResponseApiError with that code. A code of 302 or 520 keeps the parsed
        // error.
        val errorCode = (parsedError as? DataApiError)?.httpErrorCode
        return errorCode?.let {
            when {
                errorCode == 401 -> UnauthorizedApiError
                errorCode in 400..510 -> InvalidServerResponseApiError(it)
                else -> parsedError
            }
        } ?: parsedError
    }

    private companion object {
        // Passed to pending response callbacks when the socket connection is closed
        const val SOCKET_DISCONNECTED_ERROR = "SOCKET_DISCONNECTED_ERROR"
    }
}
