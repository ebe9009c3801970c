/*
 * Carries an id and a pass-through context for a request whose base EmptyResultApiRequest receives
 * the fixed arguments "Loyalty", "1" and "subscribeToItem".
 */
package com.elrefen.loyalty.subscriptionflow.data.network


import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.apiclient.core.requestsender.EmptyResultApiRequest

@JsonClass(generateAdapter = true)
data class SendLoyaltyDiscountCodeSubscriptionDataApiRequest(
    @Json(name = "id")
    val id: String,
    @Json(name = "context")
    val context: PassThroughType,
) : EmptyResultApiRequest("Loyalty", "1", "subscribeToItem")
