/*
 * Sets how many raw numbers go in each normalization batch, 35 unless given otherwise.
 */
package com.elrefen.numbering.domain

data class PhoneNumbersNormalizationBatchConfig internal constructor(
    val batchSize: Int = defaultBatchCount
) {
    companion object {
        private const val defaultBatchCount = 35
    }
}
