/*
 * Classifies a response for the backoff configuration used by InboxApiClient: any ApiError answers
 * true and any successful EmptyResult answers false.
 */
package com.elrefen.inbox.feed.data.api

import shared.EmptyResult
import com.lordalin.platform.commons.base.Either
import com.elrefen.apiclient.core.requestsender.ApiError

object InboxBackoffRetryPolicy : (Either<ApiError, EmptyResult>) -> Boolean {
    override fun invoke(response: Either<ApiError, EmptyResult>): Boolean =
        when (response) {
            is Either.Left -> true
            is Either.Right -> false
        }
}
