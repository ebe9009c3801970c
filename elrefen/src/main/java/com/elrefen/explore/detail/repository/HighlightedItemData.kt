/*
 * Pairs a label with its value for a highlighted line of a detail.
 */
package com.elrefen.explore.detail.repository

data class HighlightedItemData(
    val title: String,
    val value: String
)
