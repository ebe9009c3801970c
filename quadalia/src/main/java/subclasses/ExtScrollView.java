package subclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of a screen's content.
 */
public class ExtScrollView extends ScrollView {
    public ExtScrollView(Context context) { super(context); }
    public ExtScrollView(Context context, AttributeSet attrs) { super(context, attrs); }
}
