/* Stand-in for the design-system library (see button/Button.kt): visibility helpers. */
package com.lordalin.mistica.util

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
