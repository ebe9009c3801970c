/*
 * Sends API requests through an ApiRequestSender in suspending, callback, promise and blocking
 * styles. Before each send of an authenticated request, it tells the AuthenticatedCallsListener
 * the request name and the configuration's ignoreRestrictions flag, which is false when there is
 * no configuration. When the configuration sets retryWhile, suspending and promise sends go
 * through the matching back-off dispatcher with maxRetries; otherwise one attempt numbered 0 runs.
 * The client registers itself as the sender's listener when it is constructed. It forwards
 * access-denied and session-change events on the job dispatcher to the most recently registered
 * listeners.
 */
package com.elrefen.apiclient.core

import OKL.ConnectionApiError

import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.left
import com.lordalin.platform.commons.base.right
import com.lordalin.platform.commons.coroutine.SuspendingBackOffDispatcher
import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.apiclient.core.requestsender.ApiRequestSender
import com.elrefen.apiclient.core.requestsender.auth.AccessDeniedReason
import com.elrefen.apiclient.core.requestsender.name
import com.elrefen.apiclient.events.AuthenticationListener
import com.elrefen.apiclient.events.SessionListener
import com.elrefen.commons.PromiseBackOffDispatcher
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.promise.PromiseResolver
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
open class ApiClient(
	private val requestSender: ApiRequestSender,
	private val jobDispatcher: JobDispatcher,
	private val promiseBackOffDispatcher: PromiseBackOffDispatcher,
	private val authenticatedCallsListener: AuthenticatedCallsListener,
	private val suspendingBackOffDispatcher: SuspendingBackOffDispatcher,
	private val ioDispatcher: CoroutineDispatcher
) : ApiRequestSender.Listener
{
	// Only one listener of each kind is kept; registering again replaces it, and while a field is
	// null its events are dropped.
	private var sessionListener: SessionListener? = null
	private var authenticationListener: AuthenticationListener? = null

	fun interface ApiClientCallback<R>
	{
		fun onResult(response: Either<@UnsafeVariance ApiError, @UnsafeVariance R>)
	}

	companion object
	{
		private val simulatedAppConnectionError = false

		fun hasSimulatedAppConnectionError(): Boolean = simulatedAppConnectionError
	}

	init
	{
		// Registering here means sender events reach this client without any further setup call.
		requestSender.setListener(this)
	}

	// region Listener
	override fun onAccessDenied(reason: AccessDeniedReason)
	{
		// The listener field is read when the job runs, not when the event arrives, so a listener
		// registered in between still receives the event.
		jobDispatcher.execute(JobConfig.computingConfig) {
			authenticationListener?.onAccessDenied(reason)
		}
	}

	override fun onSessionInfoChanged()
	{
		jobDispatcher.execute(JobConfig.computingConfig) {
			sessionListener?.onSessionInfoChanged()
		}
	}
	// endregion

	open fun registerAuthenticationListener(authenticationListener: AuthenticationListener)
	{
		this.authenticationListener = authenticationListener
	}

	open fun registerSessionListener(sessionListener: SessionListener)
	{
		this.sessionListener = sessionListener
	}

	open suspend fun <R> sendRequest(request: ApiRequest<R>, configuration: RequestConfiguration<R>? = null): Either<ApiError, R> =
		withContext(ioDispatcher) {
			// The attempt number is ignored, so every retry resends the same request. The listener
			// call sits inside the lambda, so each attempt is reported, not only the first.
			val fetchData: suspend (Int) -> Either<out ApiError, R> = {
				if (request.authenticated)
					authenticatedCallsListener.onAuthenticatedApiCallInvoked(configuration?.ignoreRestrictions ?: false, request.name)
				requestSender.sendSuspendingRequest(request)
			}
			// Only retryWhile enables retrying; maxRetries alone has no effect. For example, a
			// null configuration runs fetchData(0) exactly once.
			if (configuration?.retryWhile != null)
			{
				suspendingBackOffDispatcher.execute(
					fetchData,
					configuration.retryWhile,
					configuration.maxRetries
				)
			}
			else
			{
				fetchData(0)
			}
		}

	open fun disconnect()
	{
		requestSender.disconnect()
	}

	// Blocks the calling thread while the sender authenticates; an interrupt during that wait
	// surfaces as InterruptedException.
	@Throws(InterruptedException::class)
	open fun authenticateIfNeeded() : Boolean = requestSender.authenticateIfNeededBlocking()

	@JvmOverloads
	open fun <R> sendRequestAsync(
		request: ApiRequest<R>,
		callback: ApiClientCallback<R>? = null,
		configuration: RequestConfiguration<R>? = null
	)
	{
		// Here the configuration only supplies ignoreRestrictions, and no retry is applied. With a
		// null callback, the response is discarded.
		if (request.authenticated)
			authenticatedCallsListener.onAuthenticatedApiCallInvoked(configuration?.ignoreRestrictions ?: false, request.name)
		requestSender.sendRequestAsync(request) { response -> callback?.onResult(response) }
	}

	/**
	 * @return promise resolved: Data [R]
	 * @return promise rejected: Error [ApiError]
	 */
	open fun <R> sendPromiseDynamicRequest(
		buildRequest: (Int) -> ApiRequest<R>,
		configuration: RequestConfiguration<R>?
	): Promise<R, ApiError, Void>
	{
		// buildRequest is called for each attempt with its number, so a retry can build a
		// different request, for example one with new parameters on attempt 2. reuseSameThread is
		// false unless the configuration says otherwise.
		val fetchFunc: (Int) -> Promise<R, ApiError, Void> = { attempt ->
			val request = buildRequest(attempt)
			if (request.authenticated)
				authenticatedCallsListener.onAuthenticatedApiCallInvoked(configuration?.ignoreRestrictions ?: false, request.name)
			requestSender.sendRequest(request, configuration?.reuseSameThread ?: false)
		}
		// With retryWhile present, the attempts run under the promise back-off dispatcher; with no
		// retryWhile or no configuration, fetchPromise(0) runs a single attempt.
		return fetchFunc.let { fetchPromise ->
			configuration?.retryWhile?.let { retryWhile ->
				promiseBackOffDispatcher.execute(fetchPromise, retryWhile, configuration.maxRetries)
			} ?: fetchPromise(0)
		}
	}

	open fun <R> sendPromiseRequest(request: ApiRequest<R>): Promise<R, ApiError, Void> =
		sendPromiseRequest(request, null)

	/**
	 * @return promise resolved: Data [R]
	 * @return promise rejected: Error [ApiError]
	 */
	open fun <R> sendPromiseRequest(
		request: ApiRequest<R>,
		configuration: RequestConfiguration<R>?
	): Promise<R, ApiError, Void> =
		sendPromiseDynamicRequest({ request }, configuration)

	/**
	 * @return promise resolved: Data [R]
	 * @return promise rejected: Error [ApiError]
	 */
	open fun <R> sendSimplePromiseDynamicRequest(
		buildRequest: (Int) -> ApiRequest<R>,
		configuration: RequestConfiguration<R>?
	): Promise<R, ApiError, Unit> =
		sendPromiseDynamicRequest(buildRequest, configuration).filter(PromiseScheduler.Executor.Immediate, progress = {})

	// Behaves like sendPromiseRequest, except progress goes through filter with an empty handler,
	// so the progress type becomes Unit.
	open fun <R> sendSimplePromiseRequest(request: ApiRequest<R>): Promise<R, ApiError, Unit> =
		sendSimplePromiseRequest(request, null)

	/**
	 * @return promise resolved: Data [R]
	 * @return promise rejected: Error [ApiError]
	 */
	open fun <R> sendSimplePromiseRequest(
		request: ApiRequest<R>,
		configuration: RequestConfiguration<R>?
	): Promise<R, ApiError, Unit> =
		sendSimplePromiseDynamicRequest({ request }, configuration)

	@Deprecated(
		message = "Sync and blocking methods are deprecated. Use async or suspending methods instead", replaceWith = ReplaceWith("sendSimplePromiseRequest(request)")
	)
	open fun <R> sendSyncRequest(request: ApiRequest<R>): Either<ApiError, R> =
		sendSyncRequest(request, null)

	@Deprecated(
		message = "Sync and blocking methods are deprecated. Use async or suspending methods instead.", replaceWith = ReplaceWith("sendSimplePromiseRequest(request, configuration)")
	)
	open fun <R> sendSyncRequest(
		request: ApiRequest<R>,
		configuration: RequestConfiguration<R>?
	): Either<ApiError, R> {
		// A missing configuration becomes a default one, so the copy below can force
		// reuseSameThread = true; the promise path otherwise defaults it to false.
		val requestConfiguration = configuration ?: RequestConfiguration()
		// Wraps the promise so that its outcome can be read synchronously below.
		val resolver = PromiseResolver.createFor(sendPromiseRequest(request, requestConfiguration.copy(reuseSameThread = true)))
		// A resolved value becomes Right. Otherwise the resolver's error becomes Left, falling
		// back to ConnectionApiError when no error was recorded.
		return resolver.resolve()
			.map<Either<ApiError, R>> { it.right() }
			.orElse((resolver.error ?: ConnectionApiError).left())!!
	}

	open fun stop()
	{
		requestSender.stop()
	}

	// Only forwards to the sender; the listener was already set in the constructor, whether or not
	// this is called.
	open fun init()
	{
		requestSender.init()
	}
}
