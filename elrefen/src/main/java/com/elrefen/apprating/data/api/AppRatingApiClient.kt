/*
 * Wraps the shared ApiClient with two rating calls. Each builds a request object, sends it through
 * sendSimplePromiseRequest and passes the result through filter on the computation executor with
 * identity done and fail functions, so callers get the same value or exception.
 */
package com.elrefen.apprating.data.api

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter

/**
 * Api client to send and verify app rating.
 */
open class AppRatingApiClient(private val apiClient: ApiClient) {

    internal open fun sendAppRating(rating: Int, triggerEvent: String?): Promise<String, Exception, Unit> {
        val request = SendAppRatingRequest(rating, triggerEvent)

        return apiClient
            .sendSimplePromiseRequest(request)
            .filter(PromiseScheduler.Executor.Computation, done = { it }, fail = { it })
    }

    /**
     * Same request-then-filter path as sendAppRating, resolving with the display decision for the
     * given status events.
     */
    internal open fun shouldDisplayAppRating(statusEventsDTO: StatusEventsDTO): Promise<ShouldDisplayAppRatingResponse, Exception, Unit> {
        val request = ShouldDisplayAppRatingRequest(statusEventsDTO)

        return apiClient
            .sendSimplePromiseRequest(request)
            .filter(PromiseScheduler.Executor.Computation, done = { it }, fail = { it })
    }
}
