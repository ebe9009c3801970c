/*
 * Sends API requests as events on one stream and returns their results as promises, callbacks or
 * suspending results. init maps the socket wrapper's states to highway events and merges them with
 * an internal subject of request and connection-state events, then starts each capability with
 * this highway and the merged stream. Each send method wraps its request in a Request event whose
 * two callbacks settle a Deferred or resume a coroutine, and then emits it. Whatever consumes the
 * stream completes a request by calling those callbacks. init must run before any request is sent,
 * because a PublishSubject does not replay events to later subscribers.
 */
package com.elrefen.apiclient.core.highway

import OKL.ErrorConstants
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.left
import com.lordalin.platform.commons.base.right
import com.lordalin.platform.commons.coroutine.tryResumeOrElse
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.RequestConfiguration
import com.elrefen.apiclient.core.highway.internal.SocketStateToApiHighwayEventMapper
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.apiclient.core.requestsender.ApiRequestSender
import com.elrefen.apiclient.core.requestsender.name
import com.elrefen.commons.log.Logger
import com.elrefen.deferred.Deferred
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.always
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

open class ApiHighway(
    private val apiHighwaySocketWrapper: ApiHighwaySocketWrapper,
    private val deferredFactory: DeferredFactory,
    private val socketStateToApiHighwayEventMapper: SocketStateToApiHighwayEventMapper,
    private val capabilities: Capabilities
) {

    /**
     * Carries Request and ConnectionState events and delivers each only to current subscribers, so
     * anything emitted before init subscribes the capabilities is dropped.
     */
    private val internalSubject: PublishSubject<ApiHighwayEvent> = PublishSubject.create()

    open fun init() {
        // Each raw socket state is turned into an ApiHighwayEvent by the mapper, so both sources
        // share one event type.
        val observableSocketState: Observable<ApiHighwayEvent> = apiHighwaySocketWrapper.init().map {
            socketStateToApiHighwayEventMapper(it)
        }
        val combinedObservable = internalSubject.mergeWith(observableSocketState)

        // Every capability receives the same merged stream and a reference to this highway, in
        // list order.
        capabilities.forEach {
            it.start(this, combinedObservable)
        }
    }

    fun <R> sendAsyncRequest(
        request: ApiRequest<R>,
        callback: ApiRequestSender.ApiRequestSenderCallback<R>
    ) {
        // always invokes the adapted callback on both resolve and reject, using the Immediate
        // executor.
        sendPromiseRequest(request).always(
            PromiseScheduler.Executor.Immediate,
            callback.asyncRequestCallback()
        )
    }

    open fun <R> sendPromiseRequest(
        request: ApiRequest<R>,
        configuration: RequestConfiguration<R>? = null
    ): Promise<R, ApiError, Void> {
        // When the simulated error flag is set, the socket is disconnected first, but the request
        // is still emitted afterwards.
        if (ApiClient.hasSimulatedAppConnectionError()) {
            disconnect()
        }
        val result = deferredFactory.build<R, ApiError, Void>()
        // Completion goes through safelyResolve and safelyReject, so a second completion for the
        // same request is logged rather than applied to an already settled deferred.
        val requestWrapped = Request(
            request,
            { safelyResolve(result, it, request.name) },
            { error -> safelyReject(result, error, request.name) }
        )
        internalSubject.onNext(requestWrapped)
        return result
    }

    open fun <R> sendPromiseRequestDuringHandshake(
        request: ApiRequest<R>,
        configuration: RequestConfiguration<R>? = null
    ): Promise<R, ApiError, Void> {
        val result = deferredFactory.build<R, ApiError, Void>()
        // Unlike sendPromiseRequest, this skips the simulated-error check, settles the deferred
        // without a pending check, and passes an extra true to Request.
        val requestWrapped = Request(
            request,
            { result.resolve(it) },
            { error -> result.reject(error) },
            true
        )
        internalSubject.onNext(requestWrapped)
        return result
    }

    fun <R> sendRequestInSameThread(request: ApiRequest<R>): Promise<R, ApiError, Void> {
        // waitSafely blocks the calling thread until the promise settles.
        val deferred: Promise<R, ApiError, Void> = sendPromiseRequest(request)
        try {
            deferred.waitSafely()
        } catch (e: InterruptedException) {
            // Restores the interrupt flag before rethrowing, so callers further up can still see
            // the interruption.
            Thread.currentThread().interrupt()
            throw e
        } finally {
            // If waiting ended without a result, for example after an interrupt, the promise is
            // rejected with ErrorConstants so it never stays pending. The cast relies on the
            // promise being the Deferred built by deferredFactory.
            if (deferred.isPending) {
                (deferred as Deferred<R, ApiError, Void>).reject(ErrorConstants)
            }
        }
        return deferred
    }

    open suspend fun <R> sendSuspendingRequest(
        request: ApiRequest<R>,
        configuration: RequestConfiguration<R>? = null
    ): Either<ApiError, R> {
        if (ApiClient.hasSimulatedAppConnectionError()) {
            disconnect()
        }
        // Only the Request callbacks resume this continuation, and a repeated or late callback is
        // logged instead of resuming it twice.
        return suspendCancellableCoroutine {
            val requestWrapped = Request(
                request,
                { response ->
                    safelyResume(it, response, request.name)
                },
                { error ->
                    safelyResumeWithError(it, error, request.name)
                }
            )
            internalSubject.onNext(requestWrapped)
        }
    }

    /**
     * Lets internal code push a connection step into the same stream the capabilities observe.
     */
    internal fun updateConnectionState(step: Step) {
        internalSubject.onNext(ConnectionState(step))
    }

    open fun connect() {
        apiHighwaySocketWrapper.connect()
    }

    open fun disconnect() {
        apiHighwaySocketWrapper.disconnect()
    }


    companion object {
        const val defaultFlags = 0
    }
}

/**
 * Resolves only while the deferred is still pending, and logs a later call for the same request
 * instead.
 */
private fun <R> safelyResolve(deferred: Deferred<R, ApiError, Void>, response: R, requestName: String) {
    if (deferred.isPending) {
        deferred.resolve(response)
    } else {
        Logger.d("ApiHighway", "Promise $requestName is already resolved, skipping")
    }
}

/**
 * Rejects only while the deferred is still pending, and logs a later call together with the error
 * instead.
 */
private fun <R> safelyReject(deferred: Deferred<R, ApiError, Void>, error: ApiError, requestName: String) {
    if (deferred.isPending) {
        deferred.reject(error)
    } else {
        Logger.d("ApiHighway", "Promise $requestName is already rejected, skipping, the error was: $error")
    }
}

/**
 * Resumes with right(response) if the continuation has not been resumed yet, and otherwise only
 * logs.
 */
private fun <R> safelyResume(
    continuation: CancellableContinuation<Either<ApiError, R>>,
    response: R,
    requestName: String
) {
    continuation.tryResumeOrElse(right(response)) {
        Logger.d("ApiHighway", "Continuation $requestName is already resumed, skipping")
    }
}

/**
 * Resumes with left(error) if the continuation has not been resumed yet, and otherwise logs the
 * error.
 */
private fun <R> safelyResumeWithError(
    continuation: CancellableContinuation<Either<ApiError, R>>,
    error: ApiError,
    requestName: String
) {
    continuation.tryResumeOrElse(left(error)) {
        Logger.d("ApiHighway", "Continuation $requestName is already resumed, skipping, the error was: $error")
    }
}
