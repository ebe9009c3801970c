package com.elrefen.commons.ui

import android.app.Activity
import android.content.pm.ActivityInfo

/** Keeps the screen it is given in portrait. */
open class OrientationLocker {
    var activity: Activity? = null
        set(value) {
            field = value
            value?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
}
