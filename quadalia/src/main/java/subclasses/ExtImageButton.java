/*
 * An ImageButton that adds nothing, with constructors for creation from code and from layout XML.
 */
package subclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The app's image button.
 */
public class ExtImageButton extends ImageButton {
    public ExtImageButton(Context context) { super(context); }
    public ExtImageButton(Context context, AttributeSet attrs) { super(context, attrs); }
}
