/*
 * Describes extra charges as a title, an amount and an optional billing date.
 */
package com.elrefen.accountwidget.data

data class ExtraChargesData(
    val title: String,
    val amount: AmountData,
    val billingDate: BillingDateData?
)
