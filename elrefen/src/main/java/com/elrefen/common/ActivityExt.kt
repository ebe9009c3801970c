/*
 * Sets the activity theme and the status bar. updateStatusBarColor paints the bar, estimates the
 * colour's luminance and picks one of the two tint functions. Each tint function uses the insets
 * controller on Android R and later, and visibility flags on older versions.
 */
package com.elrefen.common

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import compat.InsetsControllerCalls
import telefonica.de.blau.R
import kotlin.math.pow

/**
 * Android applies setTheme only to views inflated afterwards, so this must run before the content
 * view is set.
 */
fun AppCompatActivity.applyWhiteNavBars(whiteNavBarsEnabled: Boolean) {
    if (whiteNavBarsEnabled) {
        setTheme(R.style.AppTheme_NoActionBar_WhiteNavBars)
    } else {
        setTheme(R.style.AppTheme)
    }
}

fun AppCompatActivity.tintDarkStatusBarTextColor() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.decorView.windowInsetsController?.let { InsetsControllerCalls.applyDarkStatusBarText(it) }
    } else {
        // Assigning the field replaces every other visibility flag, leaving only the light status
        // bar flag set.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

fun AppCompatActivity.tintLightStatusBarTextColor() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.decorView.windowInsetsController?.let { InsetsControllerCalls.applyLightStatusBarText(it) }
    } else {
        // Zero clears all visibility flags, not only the light status bar flag.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = 0
    }
}

fun AppCompatActivity.updateStatusBarColor(@ColorInt color: Int) {
    window.statusBarColor = color
    // Check if the luminance of the color is >= 0.5
    val red = (Color.red(color) / 255.0).pow(2.2)
    val green = (Color.green(color) / 255.0).pow(2.2)
    val blue = (Color.blue(color) / 255.0).pow(2.2)
    // For example, white gives 1.0 and so dark text, while mid grey (128 on each channel) gives
    // about 0.22 and so light text.
    val luminance = (blue * 0.0722 + (green * 0.7152 + red * 0.2126)).toFloat()
    val isLight = luminance >= 0.5f

    if (isLight) {
        tintDarkStatusBarTextColor()
    } else {
        tintLightStatusBarTextColor()
    }
}
