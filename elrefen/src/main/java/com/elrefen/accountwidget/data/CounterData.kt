/*
 * One widget counter: title plus optional subtitle, amount, text, progress and billing date.
 */
package com.elrefen.accountwidget.data

data class CounterData(
    val title: String,
    val subtitle: String?,
    val amount: AmountData?,
    val textWhenNotAmount: String?,
    val progressData: ProgressDataData?,
    val billingDate: BillingDateData?
)
