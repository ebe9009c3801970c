/*
 * Holds an extra-charges title, amount text and the amount's color.
 */
package com.elrefen.accountwidget.domain

import com.elrefen.accountwidget.data.ColorData

internal data class ExtraCharges(
    val title: String,
    val amount: String,
    val amountColor: ColorData
)
