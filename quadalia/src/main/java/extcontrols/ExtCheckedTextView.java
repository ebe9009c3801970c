/*
 * A CheckedTextView with only the two usual constructors and no behaviour of its own.
 */
package extcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * A text with a check mark.
 */
public class ExtCheckedTextView extends CheckedTextView {
    public ExtCheckedTextView(Context context) { super(context); }
    public ExtCheckedTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
