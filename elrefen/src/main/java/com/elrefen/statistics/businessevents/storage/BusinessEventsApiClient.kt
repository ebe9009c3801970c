/*
 * Wraps each batch of business events or stats in an ApiRequest for the BusinessEvents service,
 * version "1", and sends it through the ApiClient. send filters the resulting promise, so callers
 * get Unit on success and BusinessEventsError on failure; the response and the error's details are
 * dropped.
 */
package com.elrefen.statistics.businessevents.storage

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.statistics.businessevents.BusinessEvent
import com.elrefen.statistics.businessevents.Stat
import shared.EmptyResult
import shared.BusinessEventsError

/** Hands business events, under the user's session or without one, and sampled stats to the backend. */
open class BusinessEventsApiClient(private val apiClient: ApiClient) {

    open fun sendAuthenticatedBusinessEvent(events: List<BusinessEvent>) = send(SendBusinessEventsRequest(events, authenticated = true))

    open fun sendUnauthenticatedBusinessEvent(events: List<BusinessEvent>) = send(SendBusinessEventsRequest(events, authenticated = false))

    open fun sendUnauthenticatedStats(stats: List<Stat>) = send(SendStatsRequest(stats))

    private fun send(request: ApiRequest<EmptyResult>): Promise<Unit, BusinessEventsError, Unit> =
        apiClient.sendSimplePromiseRequest(request)
            .filter(PromiseScheduler.Executor.Immediate, done = { }, fail = { BusinessEventsError }, progress = { })
}

/**
 * The authenticated flag picks the method name, sendEvents or sendNonAuthenticatedEvents, and is
 * also passed as the request's last constructor argument.
 */
class SendBusinessEventsRequest(val events: List<BusinessEvent>, authenticated: Boolean = true) : ApiRequest<EmptyResult>(
    "BusinessEvents", "1", if (authenticated) "sendEvents" else "sendNonAuthenticatedEvents", EmptyResult::class.java, authenticated
)

/**
 * Stats always go out through sendStats with false as the last argument, which matches the
 * unauthenticated sender above.
 */
class SendStatsRequest(val stats: List<Stat>) : ApiRequest<EmptyResult>(
    "BusinessEvents", "1", "sendStats", EmptyResult::class.java, false
)
