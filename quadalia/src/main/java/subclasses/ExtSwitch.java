package subclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The app's on/off switch.
 */
public class ExtSwitch extends Switch {
    public ExtSwitch(Context context) { super(context); }
    public ExtSwitch(Context context, AttributeSet attrs) { super(context, attrs); }
}
