/*
 * Billing text with an optional date; toString gives "text date", or "text " when the date is
 * null.
 */
package com.elrefen.accountwidget.data

data class BillingDateData(
    val text: String,
    val date: String?
) {
    override fun toString(): String = "$text ${date.orEmpty()}"
}
