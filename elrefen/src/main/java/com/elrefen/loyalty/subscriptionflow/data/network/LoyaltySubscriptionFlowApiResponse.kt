package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.Json

/**
 * Sealed base for subscription-flow responses; each subtype passes a fixed type tag, kept only as
 * a constructor parameter, not a property.
 */
sealed class LoyaltySubscriptionFlowApiResponse(@Json(name = "type") type: String) {
    companion object
}
