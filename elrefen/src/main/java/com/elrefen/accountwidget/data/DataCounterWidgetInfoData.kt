/*
 * Describes a data-counter widget: its subscription, update time, number, account link and
 * counter.
 */
package com.elrefen.accountwidget.data

internal data class DataCounterWidgetInfoData(
    val subscriptionId: String,
    val lastUpdated: Long,
    val msisdn: String,
    val accountUrl: String,
    val counter: CounterData
) : WidgetInfoData()
