/*
 * Pairs a from/to range counted in seconds with a showIndicator flag.
 */
package com.elrefen.explore.content.repository

data class ValidityPeriodData(
    val fromSeconds: Long,
    val toSeconds: Long,
    val showIndicator: Boolean
)
