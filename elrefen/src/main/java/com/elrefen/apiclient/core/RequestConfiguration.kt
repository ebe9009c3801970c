/*
 * Carries optional per-request settings: a predicate over the Either outcome, an optional count,
 * and two flags that default to false.
 */
package com.elrefen.apiclient.core

import com.lordalin.platform.commons.base.Either
import com.elrefen.apiclient.core.requestsender.ApiError

data class RequestConfiguration<R> @JvmOverloads constructor(
    val retryWhile: ((Either<ApiError, R>) -> Boolean)? = null,
    val maxRetries: Int? = null,
    val ignoreRestrictions: Boolean = false,
    val reuseSameThread: Boolean = false
)
