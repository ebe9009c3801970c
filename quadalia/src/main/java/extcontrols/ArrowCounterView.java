package extcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The arrow button beside a counter that steps its value down or up. The location says which:
 * 1 = the lower (down) arrow, 2 = the upper (up) arrow; the mode picks the arrows' look.
 */
public class ArrowCounterView extends TextView {
    public static final int LOCATION_LOWER = 1;
    public static final int LOCATION_UPPER = 2;

    private int mMode;
    private int mLocation = LOCATION_LOWER;

    public ArrowCounterView(Context context) {
        this(context, null);
    }

    public ArrowCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        update();
    }

    public void setMode(int mode) {
        mMode = mode;
        update();
    }

    public int getMode() {
        return mMode;
    }

    public void setLocation(int location) {
        mLocation = location;
        update();
    }

    public int getLocation() {
        return mLocation;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }

    private void update() {
        setText(mLocation == LOCATION_UPPER ? "\u25B2" : "\u25BC");
    }
}
