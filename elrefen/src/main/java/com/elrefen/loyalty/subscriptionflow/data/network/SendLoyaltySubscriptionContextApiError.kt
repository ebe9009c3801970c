/*
 * Lists the two failure kinds that the subscription API client reports to its callers.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

enum class SendLoyaltySubscriptionContextApiError {
    GENERIC,
    TRANSIENT
}
