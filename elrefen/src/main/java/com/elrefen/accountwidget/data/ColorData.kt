/*
 * Widget color states keyed by their string values.
 */
package com.elrefen.accountwidget.data

enum class ColorData(val value: String) {
    NORMAL("normal"),
    WARNING("warning");

    companion object {
        fun fromValue(value: String): ColorData {
            // Matching ignores case and unknown values fall back to NORMAL, so "WARNING" gives
            // WARNING and "red" gives NORMAL.
            val matchableValue = value.lowercase()
            return values().firstOrNull { it.value == matchableValue } ?: NORMAL
        }
    }
}
