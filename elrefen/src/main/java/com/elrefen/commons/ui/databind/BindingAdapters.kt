package com.elrefen.commons.ui.databind

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import telefonica.de.blau.R
import java.util.WeakHashMap

private val runningFades = WeakHashMap<View, Animator>()

/**
 * Fades the view in or out and leaves it VISIBLE or GONE at the end. The finalVisibility tag holds
 * the target while a fade runs, so a repeated call is compared against where the view is heading,
 * not its current state.
 */
@BindingAdapter("goneUnlessWithAnimation")
fun View.setGoneUnlessWithAnimation(isVisible: Boolean) {
    val targetVisibility = if (isVisible) View.VISIBLE else View.GONE
    val finalVisibility = getTag(R.id.finalVisibility) as Int?
    val currentEffectiveVisibility = finalVisibility ?: visibility
    if (currentEffectiveVisibility == targetVisibility) {
        return
    }
    val wasVisible = currentEffectiveVisibility == View.VISIBLE
    val isVisible = targetVisibility == View.VISIBLE
    // The view must be shown for the fade to be seen in either direction.
    setVisibility(View.VISIBLE)
    val startAlpha =
        if (finalVisibility != null)
            // A fade is still running, so start from the current alpha rather than jumping to 0 or
            // 1.
            alpha
        else
            if (wasVisible) 1f else 0f
    val endAlpha = if (isVisible) 1f else 0f

    val alphaAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, startAlpha, endAlpha)

    alphaAnimation.addListener(object : AnimatorListenerAdapter() {

        private var canceled = false

        override fun onAnimationCancel(animation: Animator) {
            canceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            if (runningFades[this@setGoneUnlessWithAnimation] === animation) {
                runningFades.remove(this@setGoneUnlessWithAnimation)
            }
            setTag(R.id.finalVisibility, null)
            // Only a fade that completes sets the final visibility. Alpha goes back to 1 so a
            // later plain visibility change shows the view fully opaque.
            if (!canceled) {
                alpha = 1F
                setVisibility(targetVisibility)
            }
        }

        override fun onAnimationStart(animation: Animator) {
            setTag(R.id.finalVisibility, targetVisibility)
        }
    })

    runningFades[this]?.cancel()
    runningFades[this] = alphaAnimation
    alphaAnimation.start()
}

@BindingAdapter("setLayoutMarginBottom")
fun setLayoutMarginBottom(view: View, dimen: Float) {
    // This throws ClassCastException if the parent's params lack margins. The value is in pixels
    // and is truncated, so 12.9f becomes 12.
    val params: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = dimen.toInt()
    // Reassigning the params makes the margin change take effect.
    view.layoutParams = params
}
