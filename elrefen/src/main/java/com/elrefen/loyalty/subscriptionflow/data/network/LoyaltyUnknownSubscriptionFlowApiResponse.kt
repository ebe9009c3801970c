package com.elrefen.loyalty.subscriptionflow.data.network

/**
 * Single shared response instance tagged "unknown", carrying no content at all.
 */
object LoyaltyUnknownSubscriptionFlowApiResponse : LoyaltySubscriptionFlowApiResponse(type = "unknown")
