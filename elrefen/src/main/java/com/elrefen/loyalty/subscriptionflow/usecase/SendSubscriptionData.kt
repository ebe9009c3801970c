/*
 * Sends a subscription for one item through the repository, then refreshes that item's loyalty
 * detail and saves the form fields the user entered. The call returns the chained promise, so
 * callers can attach further callbacks. The refresh is attached with always and the save with
 * done, so the fields are meant to be saved only when the send succeeds.
 */
package com.elrefen.loyalty.subscriptionflow.usecase


import com.elrefen.deferred.always
import com.elrefen.deferred.done
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.loyalty.subscriptionflow.data.repository.DiscountCodeSubscriptionContextData
import com.elrefen.loyalty.subscriptionflow.data.repository.ExperienceSubscriptionContextData
import com.elrefen.loyalty.subscriptionflow.data.repository.ItemSubscriptionContextData
import com.elrefen.loyalty.subscriptionflow.data.repository.SendLoyaltySubscriptionDataRepository
import com.elrefen.loyalty.subscriptionflow.data.repository.VoucherSubscriptionContextData

open class SendSubscriptionData(
    private val repository: SendLoyaltySubscriptionDataRepository,
    private val refreshExploreLoyaltyDetail: RefreshExploreLoyaltyDetail,
    private val storeSubscriptionFlowFields: StoreSubscriptionFlowFields
) {

    /**
     * Both callbacks use the Immediate executor, so they run without being handed to another
     * scheduler; the refresh ignores the promise's result arguments.
     */
    open operator fun invoke(
        id: String,
        subscriptionContext: ItemSubscriptionContextData
    ) = repository.subscribeToItem(id, subscriptionContext).always(PromiseScheduler.Executor.Immediate) { _, _, _ ->
        refreshExploreLoyaltyDetail(id)
    }.done(PromiseScheduler.Executor.Immediate) {
        // This when is an expression feeding let, so it has to cover every context type; a new
        // context subtype will not compile until a branch is added here.
        when (subscriptionContext) {
            is ExperienceSubscriptionContextData -> ExperienceSubscriptionFlowFields(
                subscriptionContext.phoneNumber
            )
            is VoucherSubscriptionContextData -> VoucherSubscriptionFlowFields(
                subscriptionContext.name,
                subscriptionContext.surname,
                subscriptionContext.identityDocument
            )
            // The discount code context is matched by identity with no is check, and it maps to
            // the empty field set.
            DiscountCodeSubscriptionContextData -> NoSubscriptionFlowFields
        }.let { subscriptionFlowFields ->
            storeSubscriptionFlowFields(subscriptionFlowFields)
        }
    }
}
