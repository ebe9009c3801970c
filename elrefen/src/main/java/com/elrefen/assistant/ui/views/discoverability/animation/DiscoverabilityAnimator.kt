/*
 * Plays view animations that reveal and hide a discoverability container and a level title, and
 * builds the item animators for the RecyclerView lists. Each show or hide method loads a fresh
 * Animation from resources with the stored context. It attaches a listener that changes the view's
 * visibility at a fixed moment, starts the animation on the view, and then passes completion to
 * the caller's callback. Show animations make the view visible as motion begins. Hide animations
 * change visibility only once motion ends, so the exit plays while the view is still on screen. No
 * state is shared between calls.
 */
package com.elrefen.assistant.ui.views.discoverability.animation

import telefonica.de.blau.R
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator

class DiscoverabilityAnimator(private val context: Context) {
    /**
     * If mainContainer is null, the animation is loaded but never started, so onAnimationEnd is
     * never invoked.
     */
    fun startAnimation(mainContainer: ConstraintLayout?, onAnimationEnd: () -> Unit) {
        val showDiscoverabilityMainContainerAnimation = android.view.animation.AnimationUtils.loadAnimation(
            context,
            R.anim.discoverability_state_start
        )
        showDiscoverabilityMainContainerAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Visibility changes only when the animation actually starts, so a hidden
                // container does not flash into view before its entry motion.
                mainContainer?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                onAnimationEnd.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        mainContainer?.startAnimation(showDiscoverabilityMainContainerAnimation)
    }

    fun endAnimation(mainContainer: ConstraintLayout?, onAnimationEnd: () -> Unit) {
        val hideDiscoverabilityMainContainerAnimation = android.view.animation.AnimationUtils.loadAnimation(
            context,
            R.anim.discoverability_state_end
        )
        hideDiscoverabilityMainContainerAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // GONE is applied after the exit animation finishes, because hiding the container
                // earlier would cut the animation off; it also drops the container from layout.
                mainContainer?.visibility = View.GONE
                onAnimationEnd.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        mainContainer?.startAnimation(hideDiscoverabilityMainContainerAnimation)
    }

    /**
     * Unlike the other three methods, the callback here defaults to a no-op.
     */
    fun startLevelAnimation(title: TextView, onAnimationEnd: () -> Unit = {}) {
        val showDiscoverabilityTitle = android.view.animation.AnimationUtils.loadAnimation(
            context,
            R.anim.level_discoverability_state_start
        )
        showDiscoverabilityTitle.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                title.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                onAnimationEnd.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        title.startAnimation(showDiscoverabilityTitle)
    }


    fun endLevelAnimation(title: TextView, onAnimationEnd: () -> Unit) {
        val hideDiscoverabilityTitle = android.view.animation.AnimationUtils.loadAnimation(
            context,
            R.anim.level_discoverability_state_end
        )
        hideDiscoverabilityTitle.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // INVISIBLE rather than GONE keeps the title's space in the layout, so surrounding
                // views do not shift when it hides.
                title.visibility = View.INVISIBLE
                onAnimationEnd.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        title.startAnimation(hideDiscoverabilityTitle)
    }

    /**
     * The left and right animators are set up the same way: adds and removes both take 400 ms, and
     * only the slide direction differs.
     */
    fun getLeftItemAnimator() = SlideInLeftAnimator().apply {
        addDuration = 400
        removeDuration = 400
    }

    fun getRightItemAnimator() = SlideInRightAnimator().apply {
        addDuration = 400
        removeDuration = 400
    }

    companion object
}
