/*
 * Describes a prepaid balance as a title with one amount.
 */
package com.elrefen.accountwidget.data

data class PrepayBalanceData(
    val title: String,
    val amount: AmountData
)
