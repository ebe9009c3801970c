package com.elrefen.inbox.feed.data.api

import OKL.ApiResponse
import com.lordalin.platform.commons.base.Either
import com.elrefen.apiclient.core.requestsender.ApiError

/**
 * Retries on any error and never on a response, whatever its content.
 */
object InboxBackoffRetryPolicy : (Either<ApiError, ApiResponse>) -> Boolean {
    override fun invoke(response: Either<ApiError, ApiResponse>): Boolean =
        when (response) {
            is Either.Left -> true
            is Either.Right -> false
        }
}
