/*
 * A Button that adds nothing to Button. The card activation success binding casts its done button
 * to it.
 */
package subclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button.
 */
public class ExtButton extends Button {
    public ExtButton(Context context) { super(context); }
    public ExtButton(Context context, AttributeSet attrs) { super(context, attrs); }
}
