package com.elrefen.assistant.ui.views.conversational.animation

import telefonica.de.blau.R
import android.content.Context
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Manages the animations for the listening state.
 */
class ListeningStateAnimator(private val context: Context) {

    /**
     * Plays the [ R.anim.listening_state_start] animation.
     *
     * @param container the container for the listening state
     */
    fun startAnimation(container: ConstraintLayout?) {
        val animation = AnimationUtils.loadAnimation(
            context,
            R.anim.listening_state_start
        )
        // Attached before startAnimation so the listener covers the whole run. A null container
        // means nothing is started.
        animation.setAnimationListener(ListeningStartAnimationListener(container))
        container?.startAnimation(animation)
    }

    /**
     * Plays the [ R.anim.listening_state_end] animation.
     *
     * @param title the title to be animated
     * @param onAnimationEnd callback to run when animation ends
     */
    fun endAnimation(title: TextView?, onAnimationEnd: () -> Unit) {
        val animation = AnimationUtils.loadAnimation(
            context,
            R.anim.listening_state_end
        )
        // Only the title animates here, not a container. onAnimationEnd is carried solely by this
        // listener, so a null title leaves it uncalled.
        animation.setAnimationListener(ListeningEndAnimationListener(title, onAnimationEnd))
        title?.startAnimation(animation)
    }

}
