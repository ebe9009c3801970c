/*
 * An ImageView that adds nothing, with constructors for creation from code and from layout XML.
 */
package subclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's image view.
 */
public class ExtImageView extends ImageView {
    public ExtImageView(Context context) { super(context); }
    public ExtImageView(Context context, AttributeSet attrs) { super(context, attrs); }
}
