package com.elrefen.managesessions.data.api

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import shared.EmptyResult

/**
 * Closes the sessions with the given ids; its params are the ids alone.
 */
@JsonClass(generateAdapter = true)
class CloseOtherSessionRequest(@Json(name = "ids") val ids: List<String>) : ApiRequest<EmptyResult>(
    apiName = "Auth",
    apiVersion = "3",
    operationName = "closeOtherSessions",
    responseClass = EmptyResult::class.java
)
