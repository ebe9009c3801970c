/*
 * Fetches an item's subscription flow through the API client and maps each successful response to
 * the data model with toData, on the Immediate executor.
 */
package com.elrefen.loyalty.subscriptionflow.data.repository

import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.loyalty.subscriptionflow.data.network.LoyaltySubscriptionFlowApiClient

/** An item's subscription flow, as the screens read it. */
open class LoyaltySubscriptionFlowRepository(private val apiClient: LoyaltySubscriptionFlowApiClient) {
    /**
     * The id goes through unchanged to the API client.
     */
    open fun getSubscriptionFlow(id: String) =
        apiClient.getSubscriptionFlow(id).filter(PromiseScheduler.Executor.Immediate, done = { it.toData() })
}
