/*
 * Image styles for highlighted cards, parsed from optional strings.
 */
package com.elrefen.support.area.domain

enum class HighlightedCardImageStyle {
    FIT,
    FILL,
    UNKNOWN;

    companion object {
        /**
         * Null, like any unmatched or differently cased text, maps to UNKNOWN.
         */
        fun fromString(s: String?): HighlightedCardImageStyle =
                when (s) {
                    "fit" -> FIT
                    "fill" -> FILL
                    else -> UNKNOWN
                }
    }
}
