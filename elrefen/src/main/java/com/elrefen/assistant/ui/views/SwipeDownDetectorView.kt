/*
 * Inflates the closer-arrow layout into itself and sends its own touch events both raw to the
 * Listener and through a GestureDetectorCompat built around GestureListener; setListener must run
 * before any gesture is detected.
 */
package com.elrefen.assistant.ui.views

import telefonica.de.blau.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat

class SwipeDownDetectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleRes), View.OnTouchListener {

    private var listener: GestureListener.Listener? = null
    /**
     * Null until setListener runs; while null, onTouch returns false, so ACTION_DOWN is not
     * consumed and the view gets no further events of that gesture.
     */
    var gestureDetector: GestureDetectorCompat? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.assistant_closer_arrow, this, true)
        setOnTouchListener(this)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            listener?.onTouch(event)
            v?.performClick()
            return gestureDetector?.onTouchEvent(event) ?: false
        } else {
            return false
        }
    }

    fun setListener(listener: GestureListener.Listener) {
        this.listener = listener
        // Each call replaces both the listener and the detector, so only the newest listener
        // receives later events.
        gestureDetector = GestureDetectorCompat(context, GestureListener(listener))
    }
}
