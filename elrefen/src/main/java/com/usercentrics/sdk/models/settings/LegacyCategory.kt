/*
 * Holds one consent category as plain values, with every field defaulting to empty, false or an
 * empty list.
 */
package com.usercentrics.sdk.models.settings

internal data class LegacyCategory(
    val categoryDescription: String = "",
    val isEssential: Boolean = false,
    val label: String = "",
    val services: List<LegacyService> = listOf(),
    val slug: String = ""
)
