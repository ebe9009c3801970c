package com.elrefen.messenger.ui.animation

import android.animation.Animator

/** An animator listener that does nothing unless a subclass overrides a callback. */
open class VoidAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
