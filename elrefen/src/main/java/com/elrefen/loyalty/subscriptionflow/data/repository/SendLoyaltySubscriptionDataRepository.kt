/*
 * Passes item subscription requests straight to the API client and returns its result unchanged.
 * The class and its method are open, so they can be overridden.
 */
package com.elrefen.loyalty.subscriptionflow.data.repository

import com.elrefen.loyalty.subscriptionflow.data.network.SendLoyaltySubscriptionDataApiClient

open class SendLoyaltySubscriptionDataRepository(
    private val apiClient: SendLoyaltySubscriptionDataApiClient
) {

    open fun subscribeToItem(id: String, subscriptionContext: ItemSubscriptionContextData) =
        apiClient.subscribeToItem(id, subscriptionContext)
}
