package subclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

/**
 * A text field that completes each of several comma-separated entries.
 */
public class ExtMultiAutoCompleteTextView extends MultiAutoCompleteTextView {
    public ExtMultiAutoCompleteTextView(Context context) { super(context); }
    public ExtMultiAutoCompleteTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
