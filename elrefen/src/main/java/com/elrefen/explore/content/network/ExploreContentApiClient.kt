package com.elrefen.explore.content.network

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.DataApiError
import com.elrefen.deferred.Deferred
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.messenger.util.TimeProvider

/**
 * Asks the backend for the explore feed. The backend builds the feed asynchronously: while it
 * answers "not available", the request is sent again (counting the requests, the last one
 * flagged) up to [MAX_REQUESTS] times. The requests are sent on the caller's thread.
 */
open class ExploreContentApiClient(
    private val apiClient: ApiClient,
    private val deferredFactory: DeferredFactory,
    private val timeProvider: TimeProvider
) {

    /**
     * Resolves with the backend's content, or with null when the backend has nothing newer than
     * the content cached at [cachedContentTimestampMillis].
     */
    open fun getContent(scopes: List<String>, cachedContentTimestampMillis: Long?): Promise<ContentDto?, ExploreContentApiError, Void> {
        val deferred = deferredFactory.build<ContentDto?, ExploreContentApiError, Void>()
        request(deferred, 1, timeProvider.systemCurrentTimeMillis, scopes, cachedContentTimestampMillis)
        return deferred
    }

    private fun request(
        deferred: Deferred<ContentDto?, ExploreContentApiError, Void>,
        requestCount: Int,
        firstRequestTimestampMillis: Long,
        scopes: List<String>,
        cachedContentTimestampMillis: Long?
    ) {
        val isLastRequest = requestCount >= MAX_REQUESTS
        val request = GetExploreContentApiRequest(
            GetExploreContentApiRequest.ContextDto(requestCount, isLastRequest, firstRequestTimestampMillis, cachedContentTimestampMillis),
            GetExploreContentApiRequest.ContentFilterDto(scopes)
        )
        apiClient.sendSyncRequest(request).run({ deferred.reject(it.toContentError()) }, { response ->
            when {
                response.available -> deferred.resolve(response.content)
                isLastRequest -> deferred.reject(ExploreContentApiError.Unavailable)
                else -> request(deferred, requestCount + 1, firstRequestTimestampMillis, scopes, cachedContentTimestampMillis)
            }
        })
    }

    private fun Exception.toContentError(): ExploreContentApiError = when ((this as? DataApiError)?.httpCode) {
        403 -> ExploreContentApiError.Forbidden
        404 -> ExploreContentApiError.NotFound
        408, 504 -> ExploreContentApiError.Timeout
        else -> ExploreContentApiError.Unknown
    }

    companion object {
        const val MAX_REQUESTS = 3
    }
}
