/*
 * Response variant tagged with type discountCode. When content is absent, it defaults to a content
 * object with blank name, category and completed action.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LoyaltyDiscountCodeSubscriptionFlowApiResponse(
    @Json(name = "content") val content: DiscountCodeSubscriptionFlowContentDto = DiscountCodeSubscriptionFlowContentDto(
        completedAction = ActionDto(""),
        name = "",
        category = ""
    )
) : LoyaltySubscriptionFlowApiResponse(type = "discountCode")
