/*
 * Holds a minute-counter widget's subscription, update time, number, account link and counter.
 */
package com.elrefen.accountwidget.data

internal data class MinuteCounterWidgetInfoData(
    val subscriptionId: String,
    val lastUpdated: Long,
    val msisdn: String,
    val accountUrl: String,
    val counter: CounterData
) : WidgetInfoData()
