package com.elrefen.assistant.ui.views.conversational.animation

import telefonica.de.blau.R
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils

/**
 * Manages the animations for the initial state.
 */
class InitialStateAnimator(private val context: Context) {

    /**
     * Plays the [ R.anim.initial_state_start] animation
     *
     * @param view the view to animate
     * @param delayAnimation if true, will play the initial state animation with a delay
     */
    fun startAnimation(view: View?, delayAnimation: Boolean) {
        // Only the resource differs between the delayed and immediate variants. The listener and
        // target are the same either way.
        val animation = if (delayAnimation) {
            AnimationUtils.loadAnimation(context, R.anim.initial_state_start_delayed)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.initial_state_start)
        }
        animation.setAnimationListener(InitialStartAnimationListener(view))
        view?.startAnimation(animation)
    }

    /**
     * Plays the [ R.anim.initial_state_end] animation
     *
     * @param view the view to animate
     * @param onAnimationEnd callback to run when animation ends
     */
    fun endAnimation(view: View?, onAnimationEnd: () -> Unit) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.initial_state_end)
        // The listener is attached before starting so it sees the start event. onAnimationEnd runs
        // only through it, never when view is null.
        animation.setAnimationListener(InitialEndAnimationListener(view, onAnimationEnd))
        view?.startAnimation(animation)
    }
}
