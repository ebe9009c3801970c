/*
 * Declares the request body for a voucher subscription: an id plus a
 * VoucherSubscriptionContextDto, sent under the same Loyalty API name, version and operation as
 * the experience request.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.apiclient.core.requestsender.EmptyResultApiRequest

@JsonClass(generateAdapter = true)
internal data class SendLoyaltyVoucherSubscriptionDataApiRequest(
    @Json(name = "id")
    val id: String,
    @Json(name = "context")
    val context: VoucherSubscriptionContextDto
) : EmptyResultApiRequest(
    apiName = "Loyalty",
    apiVersion = "1",
    operationName = "subscribeToItem"
)
