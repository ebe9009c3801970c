package com.elrefen.messenger.tapjacking

import android.view.View

/** Makes a screen's views refuse the touches that reach them while another window covers them. */
class TapjackChecker {
    fun configure(view: View) {
        view.filterTouchesWhenObscured = true
    }
}
