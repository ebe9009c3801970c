/*
 * Holds an amount as a Double together with its currency string.
 */
package com.elrefen.statistics.analytics.domain

data class Price(val value: Double, val currency: String)
