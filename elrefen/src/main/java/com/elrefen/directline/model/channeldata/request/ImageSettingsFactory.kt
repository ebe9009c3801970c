/*
 * Each get() call reads the default display's metrics afresh and pairs a density bucket name with
 * the width from the given Configuration.
 */
package com.elrefen.directline.model.channeldata.request

import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.WindowManager

/** The image resolution and width the bot should send, from the screen's density and width. */
class ImageSettingsFactory(
    private val windowManager: WindowManager,
    private val configuration: Configuration
) {
    fun get(): ImageSettings {
        val metrics = DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }
        // Bounds are checked in rising order and the first match wins. For example, densityDpi 400
        // exceeds DENSITY_XHIGH (320) but not DENSITY_XXHIGH (480), which gives "xxhdpi".
        val resolution = when {
            metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            metrics.densityDpi <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
            metrics.densityDpi <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            metrics.densityDpi <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            else -> "xxxhdpi"
        }
        return ImageSettings(resolution, configuration.screenWidthDp)
    }
}
