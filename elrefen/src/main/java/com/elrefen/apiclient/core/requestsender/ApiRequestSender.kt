/*
 * Sends API requests over the highway transport, keeps the health monitor informed of each
 * outcome, and holds authenticated requests until session handling on requestSenderLock has
 * finished. init must run first: it registers this object as the session-info listener,
 * initializes the highway and subscribes to the header stream, so each header reaches both the
 * session analyzer and the health monitor. There are three send paths: promise-based sendRequest,
 * callback-based sendRequestAsync and suspending sendSuspendingRequest. The promise and suspending
 * paths check whether the API is enabled, and after a ServerUnavailableApiError they
 * re-authenticate and retry once.
 */
package com.elrefen.apiclient.core.requestsender

import OKL.ErrorConstants
import OKL.ServerUnavailableApiError

import com.lordalin.platform.commons.base.Either
import com.elrefen.apiclient.core.highway.ApiHighway
import com.elrefen.apiclient.core.highway.capabilities.Headers
import com.elrefen.apiclient.core.monitor.ApiHealthMonitor
import com.elrefen.apiclient.core.requestsender.auth.AccessDeniedReason
import com.elrefen.apiclient.core.requestsender.auth.AuthenticationResult
import com.elrefen.apiclient.core.requestsender.auth.Oauth2AuthenticationHandler
import com.elrefen.apiclient.core.requestsender.headeranalyzer.SessionInfoChangedResponseAnalyzer
import com.elrefen.commons.auth.Credentials
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.log.Logger
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.deferred.pipe
import com.elrefen.deferred.rejectWithVoidProgress
import com.elrefen.deferred.resolveWithVoidProgress

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.runBlocking

class ApiRequestSender(
    private val sessionInfoChangedResponseAnalyzer: SessionInfoChangedResponseAnalyzer,
    private val apiHealthMonitor: ApiHealthMonitor,
    private val requestSenderLock: ApiRequestSenderLock,
    private val jobDispatcher: JobDispatcher,
    private val oauth2AuthenticationHandler: Oauth2AuthenticationHandler,
    private val credentials: Credentials,
    private val deferredFactory: DeferredFactory,
    private val apiHighway: ApiHighway,
    private val headers: Headers
) : SessionInfoChangedResponseAnalyzer.Listener {

    /**
     * Receives session-info changes forwarded from the analyzer and the reason for any access
     * denial found during re-authentication.
     */
    interface Listener {
        fun onSessionInfoChanged()
        fun onAccessDenied(reason: AccessDeniedReason)
    }

    /**
     * While this is null, session-info and access-denied events are dropped.
     */
    private var listener: Listener? = null
    private var subscription: Disposable? = null

    fun init() {
        sessionInfoChangedResponseAnalyzer.setListener(this)
        apiHighway.init()
        // The disposable is kept so that stop() can end the header subscription.
        subscription = headers.headers().subscribe { header ->
            sessionInfoChangedResponseAnalyzer.analyzeResponseHeader(header)
            apiHealthMonitor.onHeaderReceived(header)
        }
    }

    override fun onSessionInfoChanged() {
        Logger.i(TAG, "Session info changed")
        listener?.onSessionInfoChanged()
    }

    /**
     * The immediate flag picks both the dispatcher job config and the executor that resolves the
     * final result. The dispatcher job blocks its thread until session handling is done. If that
     * job fails, the result is rejected with API_DISABLED, whatever the cause.
     */
    fun <R> sendRequest(request: ApiRequest<R>, immediate: Boolean): Promise<R, ApiError, Void> {
        val runConfig = if (immediate) JobConfig.immediateConfig else JobConfig.networkConfig
        val executor = if (immediate) PromiseScheduler.Executor.Immediate else PromiseScheduler.Executor.Network

        return jobDispatcher.execute(runConfig) {
            waitForSessionHandlingIfNeededBlocking(request)
        }.pipe(
            PromiseScheduler.Executor.Immediate,
            { sendHighwayRequest(request, immediate).pipe(executor, { deferredFactory.resolveWithVoidProgress(it) }, { apiError ->
                // Authenticate again and retry once
                if (apiError is ServerUnavailableApiError) {
                    // The retry is sent whatever authentication returns, and its result is handed
                    // back as-is, so a second ServerUnavailableApiError is not retried again.
                    authenticateIfNeededBlocking(request)
                    sendHighwayRequest(request, immediate)
                } else {
                    deferredFactory.rejectWithVoidProgress(apiError)
                }
            }) },
            { deferredFactory.rejectWithVoidProgress(ErrorConstants.API_DISABLED) })

    }

    /**
     * sameThread carries the caller's immediate flag. When the API is disabled, an already
     * rejected promise is returned and the highway is not called. The done and fail hooks run on
     * the Immediate executor.
     */
    private fun <R> sendHighwayRequest(request: ApiRequest<R>, sameThread: Boolean): Promise<R, ApiError, Void> {
        val promise = if (!apiHealthMonitor.isApiEnabled()) {
            deferredFactory.build<R, ApiError, Void>().reject(ErrorConstants.API_DISABLED)
        } else if( sameThread) {
            apiHighway.sendRequestInSameThread(request)
        } else {
            apiHighway.sendPromiseRequest(request)
        }
        return promise.done(PromiseScheduler.Executor.Immediate, { apiHealthMonitor.onSuccessResponse() }).fail(PromiseScheduler.Executor.Immediate, { e -> if (e is InvalidServerResponseApiError) { e.errorCode?.let { errorCode -> apiHealthMonitor.onErrorResponse(errorCode, request::class.java) } }})
    }

    /**
     * Only an InvalidServerResponseApiError with a non-null errorCode is reported to the monitor,
     * tagged with the request's class. Other errors leave the monitor untouched.
     */
    private fun handleInvalidServerResponseApiError(error: ApiError, requestClass: Class<*>) {
        if (error is InvalidServerResponseApiError) {
            error.errorCode?.let { errorCode -> apiHealthMonitor.onErrorResponse(errorCode, requestClass) }
        }
    }

    /**
     * Blocks the calling thread while session handling is pending. This path has no enabled check
     * and no authentication retry.
     */
    fun <R> sendRequestAsync(request: ApiRequest<R>, callback: ApiRequestSenderCallback<R>) {
        waitForSessionHandlingIfNeededBlocking(request)
        apiHighway.sendAsyncRequest(request, object : ApiRequestSenderCallback<R> {
            override fun onRequestFinished(response: Either<ApiError, R>) {
                // Updates the monitor before the caller's callback sees the response.
                val either: Either<ApiError, R> = response.run(
                    { apiError -> handleInvalidServerResponseApiError(apiError, request::class.java) },
                    { apiHealthMonitor.onSuccessResponse() }
                )
                callback.onRequestFinished(either)
            }
        })
    }

    /**
     * Passing no request means that, when authentication does not run, there is no request to wait
     * on.
     */
    @Throws(InterruptedException::class)
    fun authenticateIfNeededBlocking(): Boolean = authenticateIfNeededBlocking(null)

    /**
     * runBlocking blocks the calling thread until the suspending authentication completes.
     */
    private fun authenticateIfNeededBlocking(request: ApiRequest<*>?): Boolean = runBlocking {
        authenticateIfNeeded(request)
    }

    private fun waitForSessionHandlingIfNeededBlocking(request: ApiRequest<*>) = runBlocking {
        request.waitForSessionHandlingIfNeeded()
    }

    fun disconnect() {
        apiHighway.disconnect()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Only disposes the header subscription. The highway stays connected until disconnect() is
     * called.
     */
    fun stop() {
        subscription?.dispose()
    }

    /**
     * Follows the same flow as sendRequest, but suspends instead of blocking. Only a Left holding
     * ServerUnavailableApiError causes re-authentication.
     */
    suspend fun <R> sendSuspendingRequest(request: ApiRequest<R>): Either<ApiError, R> = coroutineScope {
        request.waitForSessionHandlingIfNeeded()

        val response = sendHighwaySuspendingRequest(request)
        val needsAuthentication = when (response) {
            is Either.Left -> response.value is ServerUnavailableApiError
            is Either.Right -> false
        }
        if (!needsAuthentication) {
            return@coroutineScope response
        }

        // Authenticate again and retry once
        authenticateIfNeeded(request)
        sendHighwaySuspendingRequest(request)
    }

    private suspend fun <R> sendHighwaySuspendingRequest(request: ApiRequest<R>): Either<ApiError, R> = coroutineScope {
        val response: Either<ApiError, R> = if (!apiHealthMonitor.isApiEnabled()) {
            Either.Left(ErrorConstants.API_DISABLED)
        } else {
            apiHighway.sendSuspendingRequest(request)
        }

        // If the coroutine was cancelled while the request was in flight, this throws before the
        // monitor is updated.
        ensureActive()

        response.run(
            { apiError -> handleInvalidServerResponseApiError(apiError, request::class.java) },
            { apiHealthMonitor.onSuccessResponse() }
        )
    }

    /**
     * Both blocks are handed to canAcquire. The first resets the access token and runs OAuth2
     * authentication, and the second waits for the given request's session handling. success turns
     * false only when the first block runs and gets AccessDenied, and the listener then receives
     * that reason.
     */
    private suspend fun authenticateIfNeeded(request: ApiRequest<*>?): Boolean {
        var success = true

        requestSenderLock.canAcquire(
            {
                credentials.resetAccessToken()

                val result = oauth2AuthenticationHandler.authenticateIfNeeded()
                if (result is AuthenticationResult.AccessDenied) {
                    success = false
                    listener?.onAccessDenied(result.reason)
                }
            },
            {
                request?.waitForSessionHandlingIfNeeded()
            }
        )

        return success
    }

    /**
     * Only requests marked authenticated wait for the lock to finish. Others proceed straight
     * away.
     */
    private suspend fun ApiRequest<*>.waitForSessionHandlingIfNeeded() {
        if (authenticated) {
            requestSenderLock.suspendUntilHasFinished()
        }
    }

    /**
     * As a fun interface, callers can pass a lambda.
     */
    fun interface ApiRequestSenderCallback<R> {
        fun onRequestFinished(response: Either<ApiError, R>)
    }

    companion object {
        const val TAG = "ApiRequestSender"
    }
}
