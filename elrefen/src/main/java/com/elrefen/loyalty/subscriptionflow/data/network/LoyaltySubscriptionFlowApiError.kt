package com.elrefen.loyalty.subscriptionflow.data.network

/**
 * Names three categories a subscription-flow API failure can take: generic, transient and
 * unauthorized.
 */
enum class LoyaltySubscriptionFlowApiError {
    GENERIC, TRANSIENT, UNAUTHORIZED
}
