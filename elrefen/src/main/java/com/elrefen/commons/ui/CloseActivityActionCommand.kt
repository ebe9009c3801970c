package com.elrefen.commons.ui

import android.app.Activity

/** Closes the screen it was made for. */
open class CloseActivityActionCommand(private val activity: Activity) {
    open fun execute() {
        activity.finish()
    }
}
