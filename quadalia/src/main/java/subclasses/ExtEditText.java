/*
 * An EditText that adds nothing, with constructors for creation from code and from layout XML.
 */
package subclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text field.
 */
public class ExtEditText extends EditText {
    public ExtEditText(Context context) { super(context); }
    public ExtEditText(Context context, AttributeSet attrs) { super(context, attrs); }
}
