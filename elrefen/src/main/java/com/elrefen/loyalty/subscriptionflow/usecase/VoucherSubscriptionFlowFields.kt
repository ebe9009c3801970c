/*
 * Holds name, surname and identity document saved after a voucher subscription.
 */
package com.elrefen.loyalty.subscriptionflow.usecase

data class VoucherSubscriptionFlowFields(
    val name: String,
    val surname: String,
    val identityDocument: String
) : SubscriptionFlowFields()
