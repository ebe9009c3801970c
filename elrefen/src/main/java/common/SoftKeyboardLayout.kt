package common

import android.app.Activity
import android.widget.FrameLayout
import com.elrefen.messenger.ui.activity.helper.SoftKeyboardDetector

/**
 * The root a screen is bound into by [SoftKeyboardDetector]: when its height shrinks by more than a
 * quarter the soft keyboard is taken as shown, and the detector's listener hears of it.
 */
class SoftKeyboardLayout(private val detector: SoftKeyboardDetector, activity: Activity) : FrameLayout(activity) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (detector.lastKnownHeight < h) detector.lastKnownHeight = h
        val shown = h < detector.lastKnownHeight * 3 / 4
        val listener = detector.listenerRef?.get()
        if (shown) {
            listener?.onKeyboardHeightChanged(detector.lastKnownHeight - h)
            if (!detector.keyboardShown) listener?.onKeyboardShown(false)
        } else if (detector.keyboardShown) {
            listener?.onKeyboardHidden(false)
        }
        detector.keyboardShown = shown
        detector.lastVisibleHeight = h
    }
}
