/*
 * Turns flings into focus moves on the host held by a shared FocusState and reports every other
 * gesture as handled. onDown returns true, so GestureDetector keeps tracking the gesture and later
 * calls onFling. In onFling, a locked state ignores the fling. Otherwise mode 1 reacts only to
 * mostly horizontal flings and mode 2 only to mostly vertical ones. Each moves focus through the
 * host's outer object's focus owner.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class FocusFlingListener implements GestureDetector.OnGestureListener {

    public final FocusState state;

    public FocusFlingListener(FocusState state) {
        this.state = state;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        // GestureDetector delivers the rest of a gesture, including onFling, only when onDown
        // returns true.
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        FocusState focusState = this.state;
        FocusHost host = focusState.host;
        // A locked state moves no focus, but the fling is still reported as consumed.
        if (!focusState.locked) {
            int mode = focusState.mode;
            int i = 2;
            // A fling along the mode's axis moves focus; its sign picks the direction (1 or 2).
            if (mode == 1) {
                // Example in mode 1: velocityX 800 and velocityY -300 make the horizontal axis
                // dominant with a positive sign, so direction is 1. velocityX -800 would give 2.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    int direction = velocityX > 0.0f ? 1 : i;
                    host.this$0.getFocusOwner().moveFocus(direction);
                    return true;
                }
            } else if (mode == 2 && Math.abs(velocityY) > Math.abs(velocityX)) {
                int direction = velocityY > 0.0f ? 1 : i;
                host.this$0.getFocusOwner().moveFocus(direction);
            }
        }
        return true;
    }
}
