/*
 * Pairs a subscription, update time, number and account link with one required extra-charges
 * entry.
 */
package com.elrefen.accountwidget.data

internal data class ExtraChargesWidgetInfoData(
    val subscriptionId: String,
    val lastUpdated: Long,
    val msisdn: String,
    val accountUrl: String,
    val extraCharges: ExtraChargesData
) : WidgetInfoData()
