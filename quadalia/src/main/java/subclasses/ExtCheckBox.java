/*
 * A CheckBox that adds nothing, with constructors for creation from code and from layout XML.
 */
package subclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The app's check box.
 */
public class ExtCheckBox extends CheckBox {
    public ExtCheckBox(Context context) { super(context); }
    public ExtCheckBox(Context context, AttributeSet attrs) { super(context, attrs); }
}
