/*
 * Request with one serialized id field that targets Loyalty API version 1, operation
 * getPdfUrlForItem, and expects a plain String response.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.apiclient.core.requestsender.ApiRequest

@JsonClass(generateAdapter = true)
internal data class GetPdfUrlForItemApiRequest(
    @Json(name = "id") val id: String
) : ApiRequest<String>(
    apiName = "Loyalty",
    apiVersion = "1",
    operationName = "getPdfUrlForItem",
    responseClass = String::class.java
)
