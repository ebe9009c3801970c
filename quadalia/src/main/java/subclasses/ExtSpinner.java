/*
 * A Spinner that adds only the constructors for code and XML inflation, with no behaviour of its
 * own.
 */
package subclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * The app's drop-down list.
 */
public class ExtSpinner extends Spinner {
    public ExtSpinner(Context context) { super(context); }
    public ExtSpinner(Context context, AttributeSet attrs) { super(context, attrs); }
}
