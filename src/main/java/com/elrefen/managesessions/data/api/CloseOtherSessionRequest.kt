package com.elrefen.managesessions.data.api

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Closes the sessions with the given ids; its params are the ids alone.
 */
@JsonClass(generateAdapter = true)
class CloseOtherSessionRequest(@Json(name = "ids") val ids: List<String>) : ApiRequest<Unit>(
    moduleName = "Auth",
    moduleVersion = "3",
    resourceName = "closeOtherSessions",
    resultClass = Unit::class.java
)
