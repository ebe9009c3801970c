package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A voucher's subscription flow: it asks for the holder's name and document, then ends at completedAction. */
@JsonClass(generateAdapter = true)
data class VoucherSubscriptionFlowContentDto(
    @Json(name = "completedAction") val completedAction: ActionDto,
    @Json(name = "name") val name: String,
    @Json(name = "category") val category: String
) : SubscriptionFlowContentDto()
