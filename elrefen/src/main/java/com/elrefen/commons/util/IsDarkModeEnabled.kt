package com.elrefen.commons.util

import android.content.Context
import android.content.res.Configuration

/** Whether the app shows its dark theme: the device's night mode is on. */
open class IsDarkModeEnabled(private val context: Context) {
    open operator fun invoke(): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
