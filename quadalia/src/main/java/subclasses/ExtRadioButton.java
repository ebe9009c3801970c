/*
 * A RadioButton that adds only the two standard constructors, for creating it in code and
 * inflating it from XML.
 */
package subclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * The app's radio button.
 */
public class ExtRadioButton extends RadioButton {
    public ExtRadioButton(Context context) { super(context); }
    public ExtRadioButton(Context context, AttributeSet attrs) { super(context, attrs); }
}
