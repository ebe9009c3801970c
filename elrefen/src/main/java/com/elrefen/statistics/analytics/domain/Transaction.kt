/*
 * Holds a transaction's id and value; the coupon defaults to null.
 */
package com.elrefen.statistics.analytics.domain

data class Transaction(val transactionId: String, val value: Double, val coupon: String? = null)
