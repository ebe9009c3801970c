/*
 * A support-library TextInputLayout that adds only the constructors for creating it in code and
 * inflating it from XML.
 */
package subclasses;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

/**
 * The app's text input layout.
 */
public class ExtTextInputLayout extends TextInputLayout {
    public ExtTextInputLayout(Context context) { super(context); }
    public ExtTextInputLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
