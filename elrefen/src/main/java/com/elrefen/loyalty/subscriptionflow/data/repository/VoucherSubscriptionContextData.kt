/*
 * Subscription context for vouchers: name, surname and identity document text.
 */
package com.elrefen.loyalty.subscriptionflow.data.repository

data class VoucherSubscriptionContextData(
    val name : String,
    val surname : String,
    val identityDocument : String
) : ItemSubscriptionContextData()
