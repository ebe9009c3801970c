/*
 * Holds a balance title, its amount text and the amount's color.
 */
package com.elrefen.accountwidget.domain

import com.elrefen.accountwidget.data.ColorData

internal data class Balance(
    val title: String,
    val amount: String,
    val amountColor: ColorData
)
