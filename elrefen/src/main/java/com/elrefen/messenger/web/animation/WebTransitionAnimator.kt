/*
 * Fades one view in over another and keeps track of the single transition in progress, so that a
 * new transition can cancel the old one. performTransition ends any earlier animation, loads the
 * fade-in animation, and records the animation and both views. It then raises the next view to the
 * front and starts the fade. When the fade finishes, the reset is posted to the next view's queue,
 * where it clears the animation from both views and forgets them.
 */
package com.elrefen.messenger.web.animation

import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Animation
import com.annimon.stream.Optional
import telefonica.de.blau.R

class WebTransitionAnimator {

    private var currentAnimation: Optional<Animation> = Optional.empty()
    private var currentView: Optional<View> = Optional.empty()
    private var nextView: Optional<View> = Optional.empty()

    fun performTransition(currentView: View, nextView: View) {
        // A second call with the same pair of views, while they are still recorded, returns
        // without starting the fade again.
        if ((this.currentView.orElse(null) == currentView) && (this.nextView.orElse(null) == nextView)) return

        endCurrentAnimation()

        val fadeAnimation = AnimationUtils.loadAnimation(nextView.context, R.anim.fade_in)
        // The fade keeps its final state after it ends, until clearAnimation removes it during
        // cleanup.
        fadeAnimation.fillAfter = true
        fadeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) = Unit

            override fun onAnimationEnd(animation: Animation?) {
                // Posting runs the cleanup on a later message, not inside the animation's own end
                // callback.
                nextView.post { endCurrentAnimation() }
            }

            override fun onAnimationRepeat(animation: Animation?) = Unit
        })

        currentAnimation = Optional.of(fadeAnimation)
        this.currentView = Optional.of(currentView)
        this.nextView = Optional.of(nextView)
        // The view that fades in has to draw above the current view, or the fade would be hidden
        // behind it.
        nextView.bringToFront()
        nextView.startAnimation(fadeAnimation)
    }

    // Resets the running animation, if any, and forgets the views it involved.
    private fun endCurrentAnimation() {
        // Nothing happens unless an animation is recorded, so calling this twice is harmless.
        currentAnimation.ifPresent {
            it.reset()
            currentAnimation = Optional.empty()
            currentView.ifPresent { view -> view.clearAnimation() }
            currentView = Optional.empty()
            nextView.ifPresent { view -> view.clearAnimation() }
            nextView = Optional.empty()
        }
    }

}
