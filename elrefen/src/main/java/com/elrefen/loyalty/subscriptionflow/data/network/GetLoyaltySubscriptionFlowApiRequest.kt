/*
 * Describes a request with one serialized field, id, and passes the API name Loyalty, version 1,
 * operation getSubscriptionFlow and the expected response class to ApiRequest.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.apiclient.core.requestsender.ApiRequest

@JsonClass(generateAdapter = true)
internal data class GetLoyaltySubscriptionFlowApiRequest(
    @Json(name = "id") val id: String
) : ApiRequest<LoyaltySubscriptionFlowApiResponse>(
    apiName = "Loyalty",
    apiVersion = "1",
    operationName = "getSubscriptionFlow",
    responseClass = LoyaltySubscriptionFlowApiResponse::class.java
)
