package com.elrefen.assistant.ui.views.conversational.animation

import telefonica.de.blau.R
import android.content.Context
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Manages the animations for the error state
 */
class ErrorStateAnimator(private val context: Context) {

    /**
     * Plays the [ R.anim.error_state_start] animation
     *
     * @param container the container for the error state
     */
    fun startAnimation(container: ConstraintLayout?) {
        // The animation is loaded even when container is null. In that case it is never started,
        // so its listener does not fire.
        val animation = AnimationUtils.loadAnimation(context, R.anim.error_state_start)
        animation.setAnimationListener(ErrorStartAnimationListener(container))
        container?.startAnimation(animation)
    }

    /**
     * Plays the [ R.anim.error_state_end] animation
     *
     * @param container the container for the error state
     * @param onAnimationEnd callback to run when animation ends
     */
    fun endAnimation(container: ConstraintLayout?, onAnimationEnd: () -> Unit) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.error_state_end)
        // onAnimationEnd is passed only to this listener, so with a null container it is not
        // called here.
        animation.setAnimationListener(ErrorEndAnimationListener(container, onAnimationEnd))
        container?.startAnimation(animation)
    }
}
