/*
 * Widget combining optional minute and data counters, balance, extra charges and billing date,
 * each nullable, plus a flag for having only one subscription.
 */
package com.elrefen.accountwidget.domain

internal data class DefaultWidget(
    val lastUpdated: Long,
    val msisdn: String,
    val accountUrl: String,
    val minuteCounter: CounterWidget?,
    val dataCounter: CounterWidget?,
    val balance: Balance?,
    val extraCharges: ExtraCharges?,
    val billingDate: BillingDate?,
    val hasOnlyOneSubscription: Boolean
) : Widget()
