/*
 * Models the three known subscription flows as a sealed hierarchy. Every variant shares a
 * completed action, a name and a category.
 */
package com.elrefen.loyalty.subscriptionflow.data.repository

/**
 * Sealed, so a when over flows can be exhaustive; the voucher and discount-code variants hold only
 * the shared fields.
 */
sealed class SubscriptionFlowData {
    abstract val completedAction : ActionData
    abstract val name : String
    abstract val category : String

    data class VoucherSubscriptionFlowData(
        override val completedAction: ActionData,
        override val name: String,
        override val category: String
    ) : SubscriptionFlowData()

    data class DiscountCodeSubscriptionFlowData(
        override val completedAction: ActionData,
        override val name: String,
        override val category: String
    ) : SubscriptionFlowData()
    
    /**
     * Adds a title, selection mode, prizes, legal grounds, user emails and whether to ask for
     * email consent.
     */
    data class ExperienceSubscriptionFlowData(
        val title: String,
        val selection: SelectionData,
        val prizes : List<PrizeData>,
        val legalGrounds : LegalInfoData,
        override val completedAction : ActionData,
        override val name: String,
        override val category: String,
        val userEmails : List<String>,
        val askForEmailConsent : Boolean
    ) : SubscriptionFlowData()
}
