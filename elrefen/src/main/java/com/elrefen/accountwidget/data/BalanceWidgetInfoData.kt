/*
 * WidgetInfoData variant holding a prepay balance with subscription, msisdn, account URL and
 * update time.
 */
package com.elrefen.accountwidget.data

data class BalanceWidgetInfoData(
    val subscriptionId: String,
    val lastUpdated: Long,
    val msisdn: String,
    val accountUrl: String,
    val balance: PrepayBalanceData
) : WidgetInfoData()
