package subclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A switch row that folds its content out below it.
 */
public class DropdownSwitch extends LinearLayout {
    public DropdownSwitch(Context context) { super(context); }
    public DropdownSwitch(Context context, AttributeSet attrs) { super(context, attrs); }
}
