/*
 * Highway event carrying an API request, callbacks for its result or ApiError, and an
 * immediate-send flag that defaults to false.
 */
package com.elrefen.apiclient.core.highway

import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.apiclient.core.requestsender.ApiRequest

data class Request<R>(
    val apiRequest: ApiRequest<R>,
    val onResponse: (R) -> Unit,
    val onError: (ApiError) -> Unit,
    val shouldBeSentImmediately: Boolean = false
) : ApiHighwayEvent()
