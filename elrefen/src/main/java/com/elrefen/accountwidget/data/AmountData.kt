/*
 * Amount with its color and unit; toString joins amount and unit, e.g. "5 GB".
 */
package com.elrefen.accountwidget.data

data class AmountData(
    val amount: String,
    val color: ColorData,
    val unitType: String
){
    override fun toString(): String = "$amount $unitType"
}
