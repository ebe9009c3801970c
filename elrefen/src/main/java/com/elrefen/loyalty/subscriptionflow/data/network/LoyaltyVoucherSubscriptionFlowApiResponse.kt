package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response tagged "voucher" holding one content object; if decoding omits "content", the default
 * built here from an ActionDto and two strings is used instead.
 */
@JsonClass(generateAdapter = true)
data class LoyaltyVoucherSubscriptionFlowApiResponse(
    @Json(name = "content")
    val content: VoucherSubscriptionFlowContentDto = VoucherSubscriptionFlowContentDto(
        ActionDto(""),
        "",
        "",
    ),
) : LoyaltySubscriptionFlowApiResponse(type = "voucher")
