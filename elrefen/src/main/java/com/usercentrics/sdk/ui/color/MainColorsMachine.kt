/*
 * Derives UI colors from a hex color. generateShadedColor returns the base plus tints at 80, 16
 * and 2 percent, each blended over white by mixColor. lightenColor adds a share of 255 to each
 * channel, capped at 255.
 */
package com.usercentrics.sdk.ui.color

import kotlin.math.floor
import kotlin.math.min

internal class MainColorsMachine : ColorsMachine {

    private val background = Color(255, 255, 255)

    /**
     * Mix a color with background color.
     * @param color The base color
     * @param alpha: 0-1
     * @return The resulting mixed color in hex
     * */
    private fun mixColor(color: Color, alpha: Double): String {

        // This reduces to alpha itself, so 0.8 keeps 80% of the color and 20% of the white.
        val calculatedAlpha = (alpha * 2 - 1 + 1) / 2
        val inverseAlpha = 1 - calculatedAlpha

        // Example: red 0 at alpha 0.8 gives floor(0.2 * 255) = 51.
        val r = floor(calculatedAlpha * color.red + inverseAlpha * background.red).toInt()
        val b = floor(calculatedAlpha * color.blue + inverseAlpha * background.blue).toInt()
        val g = floor(calculatedAlpha * color.green + inverseAlpha * background.green).toInt()

        return Color(r, g, b).toHex()
    }

    override fun generateShadedColor(baseHexColor: String): UsercentricsShadedColor {
        val base = Color.fromHex(baseHexColor)
        return UsercentricsShadedColor(
            base = base.toHex(),
            shade80 = mixColor(base, 0.8),
            shade16 = mixColor(base, 0.16),
            shade2 = mixColor(base, 0.02)
        )
    }

    override fun lightenColor(baseHexColor: String, amount: Double): String {
        val color = Color.fromHex(baseHexColor)
        // Example: amount 0.1 lifts red 100 to 125.5, truncated to 125, while red 250 caps at 255.
        val r = min(255.0, color.red + amount * 255).toInt()
        val g = min(255.0, color.green + amount * 255).toInt()
        val b = min(255.0, color.blue + amount * 255).toInt()
        return Color(r, g, b).toHex()
    }
}
