/*
 * Button styles for highlighted cards, parsed from lowercase strings.
 */
package com.elrefen.support.area.domain

enum class HighlightedCardButtonStyle {
    PRIMARY,
    SECONDARY,
    LINK,
    UNKNOWN;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Primary" or any unknown text yields UNKNOWN
         * instead of throwing.
         */
        fun fromString(s: String): HighlightedCardButtonStyle =
                when(s) {
                    "secondary" -> SECONDARY
                    "primary" -> PRIMARY
                    "link" -> LINK
                    else -> UNKNOWN
                }
    }
}
