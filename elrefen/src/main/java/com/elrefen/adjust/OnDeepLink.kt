package com.elrefen.adjust

import android.app.Activity
import android.net.Uri

/** Opens the screen that a deep link points at. */
fun interface OnDeepLink {
    operator fun invoke(activity: Activity, uri: Uri)
}
