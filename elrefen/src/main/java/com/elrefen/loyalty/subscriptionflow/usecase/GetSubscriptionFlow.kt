package com.elrefen.loyalty.subscriptionflow.usecase

import com.elrefen.loyalty.subscriptionflow.data.repository.LoyaltySubscriptionFlowRepository

/** Loads the subscription flow of loyalty item [id]. */
open class GetSubscriptionFlow(private val repository: LoyaltySubscriptionFlowRepository) {
    open operator fun invoke(id: String) = repository.getSubscriptionFlow(id)
}
