package com.elrefen.accountwidget.domain

import com.elrefen.accountwidget.data.ColorData

/** A counter with a limit: its amount, and how much of the limit is used (0 to 100). */
data class ProgressCounterWidget(
    val lastUpdated: Long,
    val msisdn: String,
    val accountUrl: String,
    val title: String,
    val amount: String,
    val amountUnitType: String,
    val progress: Int,
    val progressColor: ColorData,
    val progressText: String,
    val billingDate: String
) : CounterWidget()
