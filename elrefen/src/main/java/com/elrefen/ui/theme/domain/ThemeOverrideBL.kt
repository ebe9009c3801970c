package com.elrefen.ui.theme.domain

import android.content.Context

/** A style laid over the app's theme on every screen, when one is set. */
class ThemeOverrideBL {
    var themeOverride: Int? = null

    fun apply(context: Context) {
        themeOverride?.let { context.theme.applyStyle(it, true) }
    }
}
