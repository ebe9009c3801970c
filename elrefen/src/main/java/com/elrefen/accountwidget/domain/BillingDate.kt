/*
 * Pairs a billing date string with a separate text value.
 */
package com.elrefen.accountwidget.domain

internal data class BillingDate(
    val text: String,
    val date: String
)
