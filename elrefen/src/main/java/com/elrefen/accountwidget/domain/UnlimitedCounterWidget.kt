package com.elrefen.accountwidget.domain

/** A counter with no amount: a text stands for it. */
data class UnlimitedCounterWidget(
    val msisdn: String,
    val accountUrl: String,
    val title: String,
    val unlimitedText: String,
    val billingDate: String
) : CounterWidget()
