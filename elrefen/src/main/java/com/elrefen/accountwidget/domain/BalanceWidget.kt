/*
 * Widget showing one balance amount with its title and color, plus msisdn, account link and update
 * time.
 */
package com.elrefen.accountwidget.domain

import com.elrefen.accountwidget.data.ColorData

data class BalanceWidget(
    val lastUpdated: Long,
    val msisdn: String,
    val accountUrl: String,
    val title: String,
    val amount: String,
    val amountColor: ColorData
) : Widget()
