package com.usercentrics.sdk.ui.color

/** Derives the consent layer's colours from the settings' base colour, "#RRGGBB". */
internal interface ColorsMachine {
    fun generateShadedColor(baseHexColor: String): UsercentricsShadedColor
    fun lightenColor(baseHexColor: String, amount: Double): String
}

/** A base colour and its shades mixed with white at 80 %, 16 % and 2 %, each as "#rrggbb". */
internal data class UsercentricsShadedColor(
    val base: String,
    val shade80: String,
    val shade16: String,
    val shade2: String,
)

internal data class Color(val red: Int, val green: Int, val blue: Int) {
    fun toHex(): String = "#%02x%02x%02x".format(red, green, blue)

    companion object {
        /** Reads "#RRGGBB" or "#RGB", with or without the "#". */
        fun fromHex(hex: String): Color {
            val digits = hex.removePrefix("#").let { if (it.length == 3) it.map { c -> "$c$c" }.joinToString("") else it }
            val value = digits.toInt(16)
            return Color(value shr 16 and 0xff, value shr 8 and 0xff, value and 0xff)
        }
    }
}
