package com.elrefen.assistant.ui.views.conversational.animation

import telefonica.de.blau.R
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Manages the animations for the response state.
 */
class ResponseStateAnimator(private val context: Context) {

    /**
     * Plays the [ R.anim.response_state_end] animation on the container.
     *
     * @param container the container of the response state to be animated
     * @param onAnimationEnd callback to run when animation ends
     */
    fun endAnimation(container: View?, onAnimationEnd: () -> Unit) {
        val animation = AnimationUtils.loadAnimation(
            context,
            R.anim.response_state_end
        )
        animation.setAnimationListener(ResponseEndAnimationListener(container, onAnimationEnd))
        container?.startAnimation(animation)
    }

    /**
     * Plays the [ R.anim.response_state_end] animation on the title and then on the container.
     *
     * @param container the response container to be animated
     * @param title the title to be animated
     * @param onAnimationEnd callback to run when animation ends
     */
    fun endAnimationToThinking(
        container: LinearLayout?,
        title: TextView?,
        onAnimationEnd: () -> Unit
    ) {
        val animation = AnimationUtils.loadAnimation(
            context,
            R.anim.response_state_end
        )
        // The title gets its own Animation instance and a listener that takes no callback. Only
        // the container's listener carries onAnimationEnd.
        animation.setAnimationListener(ResponseEndToThinkingAnimationListener(title))
        title?.startAnimation(animation)
        // The title and container animations start in the same pass, not one after the other, so
        // completion is signalled by the container alone.
        endAnimation(container, onAnimationEnd)
    }

}
