package subclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import quadalia.myo2.app_utils.ChangeLimiter;

/**
 * The app's on/off switch. With a change limiter, the user can flip it only while the limiter
 * allows another change.
 */
public class ExtSwitch extends Switch {
    private ChangeLimiter mChangeLimiter;

    public ExtSwitch(Context context) { super(context); }
    public ExtSwitch(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setChangeLimiter(ChangeLimiter changeLimiter) {
        mChangeLimiter = changeLimiter;
    }

    @Override
    public void toggle() {
        if (mChangeLimiter == null || mChangeLimiter.onHit()) {
            super.toggle();
        }
    }
}
