package com.elrefen.assistant.ui.views.conversational.animation

import telefonica.de.blau.R
import android.content.Context
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Manages the animations for the writing state.
 */
class WritingStateAnimator(private val context: Context) {

    /**
     * Plays the [ R.anim.writing_state_start] animation
     *
     * @param layout the layout for the writing state
     */
    fun startAnimation(layout: ConstraintLayout?) {
        val animation = AnimationUtils.loadAnimation(
            context,
            R.anim.writing_state_start
        )
        // Attached before starting. A null layout leaves the animation loaded but never run.
        animation.setAnimationListener(WritingStartAnimationListener(layout))
        layout?.startAnimation(animation)
    }

    /**
     * It's a variant of [endAnimation] that animates the whole container.
     * It plays the [ R.anim.writing_state_end] animation.
     *
     * @param container root container for the writing state
     * @param onAnimationEnd callback to run when animation ends
     */
    fun endAnimationCancelling(container: ConstraintLayout?, onAnimationEnd: () -> Unit) {
        // Same resource as endAnimation, but it targets the whole container and uses a separate
        // listener type, so the two are not interchangeable.
        val animation = AnimationUtils.loadAnimation(context, R.anim.writing_state_end)
        animation.setAnimationListener(
            WritingEndCancellingAnimationListener(
                container,
                onAnimationEnd
            )
        )
        container?.startAnimation(animation)
    }

    /**
     * Plays the [ R.anim.writing_state_end] animation.
     *
     * @param title the title to be animated
     * @param onAnimationEnd callback to run when animation ends
     */
    fun endAnimation(title: TextView?, onAnimationEnd: () -> Unit) {
        // Each end variant loads a fresh Animation per call, so two running end animations never
        // share listener state.
        val animation = AnimationUtils.loadAnimation(
            context,
            R.anim.writing_state_end
        )
        animation.setAnimationListener(WritingEndAnimationListener(title, onAnimationEnd))
        title?.startAnimation(animation)
    }

}
