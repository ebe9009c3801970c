/*
 * Animates a WebView's scroll position to a target point, moving both axes together with one
 * decelerating interpolator.
 */
package com.elrefen.commons.ui.extensions

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.webkit.WebView
import kotlin.math.abs

fun WebView.smoothScrollTo(x: Int, y: Int) {
    // Duration is a tenth of a millisecond per pixel, so a 500-pixel move takes 50 ms and zero
    // distance takes none.
    val xAnim = ObjectAnimator.ofInt(this, "scrollX", scrollX, x)
        .setDuration((abs(scrollX - x) * 0.1).toLong())

    val yAnim = ObjectAnimator.ofInt(this, "scrollY", scrollY, y)
        .setDuration((abs(scrollY - y) * 0.1).toLong())

    (AnimatorSet().also {
        it.playTogether(xAnim, yAnim)
        it.interpolator = DecelerateInterpolator()
    }).start()
}
