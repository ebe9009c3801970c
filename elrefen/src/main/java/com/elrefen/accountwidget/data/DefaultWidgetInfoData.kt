/*
 * Bundles the fields of a default widget; each of the four responses is nullable, so any of them
 * may be absent.
 */
package com.elrefen.accountwidget.data

internal data class DefaultWidgetInfoData(
    val subscriptionId: String,
    val lastUpdated: Long,
    val msisdn: String,
    val accountUrl: String,
    val extraChargesResponse: ExtraChargesData?,
    val balanceResponse: PrepayBalanceData?,
    val dataCounterResponse: CounterData?,
    val minuteCounterResponse: CounterData?
) : WidgetInfoData()
