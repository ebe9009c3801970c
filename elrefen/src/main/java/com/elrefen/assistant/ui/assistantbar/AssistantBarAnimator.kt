/*
 * Runs the bar's entry and exit view animations, which are loaded from XML resources on every
 * call. startAnimation makes the container visible as the bar animation begins. If requested, it
 * also moves the microphone background up and then chains a bounce down. endAnimation plays the
 * exit, then makes the container invisible and invokes the caller's callback. Since each call
 * loads fresh Animation objects, listeners never accumulate across calls.
 */
package com.elrefen.assistant.ui.assistantbar

import telefonica.de.blau.R
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

class AssistantBarAnimator(private val context: Context) {

    fun startAnimation(
        container: ViewGroup,
        microphoneBackground: AssistantBarMicrophoneBackground,
        shouldShowMicrophone: Boolean
    ) {
        val startBarAnimation = AnimationUtils.loadAnimation(context, R.anim.assistant_bar_start)
        startBarAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Visibility is set at animation start, so the container can stay invisible until
                // the entry actually begins.
                container.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}
        })

        // Loaded before playback so the up listener can start it as soon as the upward move ends.
        val bounce = AnimationUtils.loadAnimation(context, R.anim.microphone_start_down)
        val up = AnimationUtils.loadAnimation(context, R.anim.microphone_start_up)
        up.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            // Chain the bounce-down once the microphone has moved up
            override fun onAnimationEnd(animation: Animation) {
                microphoneBackground.startAnimation(bounce)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        container.startAnimation(startBarAnimation)
        // When false, only the container animates and the bounce never plays.
        if (shouldShowMicrophone) {
            microphoneBackground.startAnimation(up)
        }
    }

    fun endAnimation(container: ViewGroup, onAnimationEnd: () -> Unit) {
        val endAnimation = AnimationUtils.loadAnimation(context, R.anim.assistant_bar_end).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // INVISIBLE keeps the bar's layout space, so surrounding views don't shift
                    // when it hides.
                    container.visibility = View.INVISIBLE
                    onAnimationEnd.invoke()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        container.startAnimation(endAnimation)
    }
}
