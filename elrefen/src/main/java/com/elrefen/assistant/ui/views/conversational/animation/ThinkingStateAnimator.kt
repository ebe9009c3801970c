package com.elrefen.assistant.ui.views.conversational.animation

import telefonica.de.blau.R
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

/**
 * Manages the animations for the thinking state, including both case: when thinking after response state or after
 * listening state.
 */
class ThinkingStateAnimator(private val context: Context) {

    /**
     * Plays the [ R.anim.thinking_state_end] animation.
     *
     * @param subtitle the subtitle
     * @param onAnimationEnd callback to run when animation ends
     */
    fun endAnimation(subtitle: TextView?, onAnimationEnd: () -> Unit) {
        val animation = AnimationUtils.loadAnimation(
            context, R.anim.thinking_state_end
        )
        // Only the subtitle animates. onAnimationEnd is passed to the listener and nowhere else,
        // so a null subtitle means it is never invoked here.
        animation.setAnimationListener(ThinkingEndAnimationListener(subtitle, onAnimationEnd))
        subtitle?.startAnimation(animation)
    }

    /**
     * Plays the [ R.anim.thinking_state_start] animation
     *
     * @param divider the divider element to animate
     */
    fun startAnimation(divider: View?) {
        // There is no completion callback here. The listener only receives the divider.
        val animation = AnimationUtils.loadAnimation(context, R.anim.thinking_state_start)
        animation.setAnimationListener(ThinkingStartAnimationListener(divider))
        divider?.startAnimation(animation)
    }

    /**
     * Same as [startAnimation], but used when starting thinking state when the previous state was a response state.
     * It plays the [ R.anim.thinking_from_message_state_start] animation.
     *
     * @param request the request text that was written by the user before the response
     */
    fun startAnimationFromResponse(request: TextView?) {
        // Uses the from-message resource and animates the request text instead of the divider,
        // with its own listener type.
        val animation = AnimationUtils.loadAnimation(
            context, R.anim.thinking_from_message_state_start
        )
        animation.setAnimationListener(ThinkingStartFromResponseAnimationListener(request))
        request?.startAnimation(animation)
    }
}
