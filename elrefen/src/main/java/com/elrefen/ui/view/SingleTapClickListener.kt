/*
 * Wraps a click listener so repeated taps within a time window are dropped. Each accepted click
 * stores its time, and later clicks pass only once that time plus the window has passed.
 */
package com.elrefen.ui.view

import android.view.View
import com.elrefen.messenger.util.TimeProvider

class SingleTapClickListener(
    private val timeProvider: TimeProvider,
    private val windowSizeInMillis: Long = DEFAULT_WINDOW_SIZE_IN_MILLIS,
    private val onClickListener: View.OnClickListener
) : View.OnClickListener {

    private var lastClickTimeMillis = 0L

    // Clicks arriving within the window after the last accepted click are ignored
    override fun onClick(v: View) {
        // The check is strict: with a 2500 ms window and a click accepted at 10000, a click at
        // 12500 is dropped and one at 12501 passes.
        if (timeProvider.systemCurrentTimeMillis > lastClickTimeMillis + windowSizeInMillis) {
            lastClickTimeMillis = timeProvider.systemCurrentTimeMillis
            onClickListener.onClick(v)
        }
    }

    /**
     * Setting the time back to zero lets the next click through at once.
     */
    fun reset() {
        lastClickTimeMillis = 0
    }

    companion object {
        private const val DEFAULT_WINDOW_SIZE_IN_MILLIS = 2500L
    }
}
