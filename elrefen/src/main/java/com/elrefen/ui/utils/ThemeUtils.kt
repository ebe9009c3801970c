package com.elrefen.ui.utils

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import androidx.annotation.AttrRes

/** The width of the default display, in pixels. */
fun getDisplayWidth(windowManager: WindowManager): Int {
    val metrics = DisplayMetrics()
    @Suppress("DEPRECATION")
    windowManager.defaultDisplay.getMetrics(metrics)
    return metrics.widthPixels
}

/** The drawable resource that the theme gives to the attribute; a plain drawable id is returned as it is. */
fun getThemeDrawable(context: Context, @AttrRes drawableAttr: Int): Int {
    val value = TypedValue()
    return if (context.theme.resolveAttribute(drawableAttr, value, true)) value.resourceId else drawableAttr
}
