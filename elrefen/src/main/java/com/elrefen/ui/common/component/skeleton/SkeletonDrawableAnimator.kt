package com.elrefen.ui.common.component.skeleton

import android.animation.ValueAnimator

/**
 *  An animator that can be shared by [SkeletonDrawable]s.
 */
class SkeletonDrawableAnimator(private val duration: Long) {
    private var valueAnimator: ValueAnimator? = null

    /**
     * A set, so adding a callback twice keeps one entry and a single removal drops it.
     */
    private val callbacks = mutableSetOf<Callback>()

    interface Callback {
        fun onUpdate(value: Float)
    }

    /**
     * Starts listening to the [valueAnimator] updates. If the animation was not being executed before, it will also be
     * triggered.
     * @param callback The callback that will be informed about current animation value.
     */
    @Synchronized
    fun startListeningAnimation(callback: Callback) {
        callbacks.add(callback)

        // One ValueAnimator serves all callbacks. It is created on the first add and repeats from
        // 0 to 1 every duration milliseconds.
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                setDuration(this@SkeletonDrawableAnimator.duration)
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    for (callback in callbacks) {
                        callback.onUpdate((it.animatedValue as Float))
                    }
                }
                start()
            }
        }
    }

    /**
     * Stops listening to the [valueAnimator] updates. The animation is ended once no callback is left.
     * @param callback The callback to remove.
     */
    @Synchronized
    fun stopListeningAnimation(callback: Callback) {
        callbacks.remove(callback)
        // The animation ends and is dropped when the last callback leaves, and the next add starts
        // a new one from 0.
        if (callbacks.isEmpty()) {
            valueAnimator?.end()
            valueAnimator?.removeAllUpdateListeners()
            valueAnimator = null
        }
    }
}
