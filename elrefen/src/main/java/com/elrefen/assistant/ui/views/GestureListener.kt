/*
 * Turns gestures reported by a GestureDetector into Listener calls: a tap or a fast downward fling
 * both call onSingleTapUpGesture, and each scroll step calls onScrollGesture.
 */
package com.elrefen.assistant.ui.views

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class GestureListener(private val listener: Listener) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true claims ACTION_DOWN, so the hosting view keeps receiving the rest of the
     * gesture.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        listener.onSingleTapUpGesture()
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        var result = false
        // With no start event diffY is 0 and nothing fires; e.g. start y 200 and end y 350 give
        // 150, which passes the 100 threshold if velocityY also exceeds 100.
        val diffY = e2.y - (e1?.y ?: e2.y)
        if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
            if (diffY > 0) { // When diff value is negative, it is a swipe up and if is positive a swipe down
                listener.onSingleTapUpGesture()
                result = true
            }
        }
        return result
    }

    /**
     * Called for every move step of a drag, so onScrollGesture can fire many times in one gesture.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        listener.onScrollGesture()
        return true
    }

    interface Listener {
        fun onTouch(event: MotionEvent)
        fun onSingleTapUpGesture()
        fun onScrollGesture()
    }

    private companion object {
        const val SWIPE_THRESHOLD = 100f
        const val SWIPE_VELOCITY_THRESHOLD = 100f
    }
}
