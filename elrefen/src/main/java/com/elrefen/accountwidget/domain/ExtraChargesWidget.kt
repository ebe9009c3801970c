/*
 * Widget showing extra charges with title, amount, color and billing date string, plus msisdn,
 * account link and update time.
 */
package com.elrefen.accountwidget.domain

import com.elrefen.accountwidget.data.ColorData

data class ExtraChargesWidget(
    val lastUpdated: Long,
    val msisdn: String,
    val accountUrl: String,
    val title: String,
    val amount: String,
    val amountColor: ColorData,
    val billingDate: String
) : Widget()
