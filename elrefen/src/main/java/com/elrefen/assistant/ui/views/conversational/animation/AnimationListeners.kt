/*
 * Two base listeners do all the work, and every named subclass only gives a state and direction a
 * name of its own. Start listeners make their view visible, and end listeners hide it and then
 * call back.
 */
package com.elrefen.assistant.ui.views.conversational.animation

import android.view.View
import android.view.animation.Animation

// The state animations' listeners: a start shows its view, an end hides it and then lets the
// next state in.

/** Shows the view when its entrance animation starts. */
open class ShowOnStartAnimationListener(private val view: View?) : Animation.AnimationListener {
    /**
     * The view is nullable. A null view skips the visibility change and never fails.
     */
    override fun onAnimationStart(animation: Animation?) {
        view?.visibility = View.VISIBLE
    }
    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}

/** Hides the view when its exit animation ends, then runs onAnimationEnd. */
open class HideOnEndAnimationListener(private val view: View?, private val onAnimationEnd: () -> Unit) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    /**
     * INVISIBLE rather than GONE keeps the view's space in the layout, so the leaving screen does
     * not shift the views around it.
     */
    override fun onAnimationEnd(animation: Animation?) {
        view?.visibility = View.INVISIBLE
        // The callback runs after the view is hidden, so the next state starts with this view
        // already out of sight.
        onAnimationEnd()
    }
    override fun onAnimationRepeat(animation: Animation?) {}
}

class InitialStartAnimationListener(view: View?) : ShowOnStartAnimationListener(view)
class InitialEndAnimationListener(view: View?, onAnimationEnd: () -> Unit) : HideOnEndAnimationListener(view, onAnimationEnd)
class ListeningStartAnimationListener(view: View?) : ShowOnStartAnimationListener(view)
class ListeningEndAnimationListener(view: View?, onAnimationEnd: () -> Unit) : HideOnEndAnimationListener(view, onAnimationEnd)
class WritingStartAnimationListener(view: View?) : ShowOnStartAnimationListener(view)
class WritingEndAnimationListener(view: View?, onAnimationEnd: () -> Unit) : HideOnEndAnimationListener(view, onAnimationEnd)
class WritingEndCancellingAnimationListener(view: View?, onAnimationEnd: () -> Unit) : HideOnEndAnimationListener(view, onAnimationEnd)
class ThinkingStartAnimationListener(view: View?) : ShowOnStartAnimationListener(view)
class ThinkingStartFromResponseAnimationListener(view: View?) : ShowOnStartAnimationListener(view)
class ThinkingEndAnimationListener(view: View?, onAnimationEnd: () -> Unit) : HideOnEndAnimationListener(view, onAnimationEnd)
class ResponseEndAnimationListener(view: View?, onAnimationEnd: () -> Unit) : HideOnEndAnimationListener(view, onAnimationEnd)
/**
 * Despite the "End" in its name, this is a start listener: it shows its view when the animation
 * starts and never hides it.
 */
class ResponseEndToThinkingAnimationListener(view: View?) : ShowOnStartAnimationListener(view)
class ErrorStartAnimationListener(view: View?) : ShowOnStartAnimationListener(view)
class ErrorEndAnimationListener(view: View?, onAnimationEnd: () -> Unit) : HideOnEndAnimationListener(view, onAnimationEnd)
