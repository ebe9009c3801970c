/*
 * Declares the request body for an experience subscription: an id plus an
 * ExperienceSubscriptionContextDto, sent as operation subscribeToItem, version 1, of the Loyalty
 * API.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.apiclient.core.requestsender.EmptyResultApiRequest

@JsonClass(generateAdapter = true)
internal data class SendLoyaltyExperienceSubscriptionDataApiRequest(
    @Json(name = "id")
    val id: String,
    @Json(name = "context")
    val context: ExperienceSubscriptionContextDto
) : EmptyResultApiRequest(
    apiName = "Loyalty",
    apiVersion = "1",
    operationName = "subscribeToItem"
)
