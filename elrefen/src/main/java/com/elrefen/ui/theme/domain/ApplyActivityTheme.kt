package com.elrefen.ui.theme.domain

import android.app.Activity

/** Lays the theme override, if any, over the screen's theme. */
class ApplyActivityTheme(
    private val activity: Activity,
    private val themeOverrideBL: ThemeOverrideBL
) {
    operator fun invoke() {
        themeOverrideBL.apply(activity)
    }
}
