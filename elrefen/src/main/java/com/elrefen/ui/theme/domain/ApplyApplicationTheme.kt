/*
 * Forces the base style onto the context theme, then stores the optional override and applies it,
 * so the override is applied last.
 */
package com.elrefen.ui.theme.domain

import android.content.Context

class ApplyApplicationTheme(
    private val context: Context,
    private val themeOverrideBL: ThemeOverrideBL
) {
    operator fun invoke(baseAppTheme: Int, themeOverride: Int? = null) {
        context.theme.applyStyle(baseAppTheme, true)
        themeOverrideBL.themeOverride = themeOverride
        themeOverrideBL.apply(context)
    }
}
