/*
 * Counter widget for an amount with no progress limit, built by createCounterWidget.
 */
package com.elrefen.accountwidget.domain

data class WithoutLimitCounterWidget(
    val lastUpdated: Long,
    val msisdn: String,
    val accountUrl: String,
    val title: String,
    val amount: String,
    val amountUnitType: String
) : CounterWidget()
