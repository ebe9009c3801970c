/* Stand-in for the design-system library (see button/Button.kt): the brand's background gradient. */
package com.lordalin.mistica.util.background

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object GradientBackgroundFactory {
    @JvmStatic
    fun getBackground(context: Context): Drawable =
        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(0xFF0B2739.toInt(), 0xFF0066FF.toInt()))
}
