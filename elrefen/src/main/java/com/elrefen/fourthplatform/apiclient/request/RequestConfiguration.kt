/*
 * Optional retry settings for a request: a predicate on each result and a retry limit, both null
 * by default.
 */
package com.elrefen.fourthplatform.apiclient.request

import com.lordalin.platform.commons.base.Either
import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiError

data class RequestConfiguration<R>(
    val retryWhile: ((Either<FourthPlatformApiError, R>) -> Boolean)? = null,
    val maxRetries: Int? = null
)
