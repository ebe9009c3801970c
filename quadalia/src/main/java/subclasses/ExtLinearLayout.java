/*
 * A LinearLayout that owns one ExtMethods holder, created with the view and handed out by
 * getExtMethods, in which callers store and read an extra id string; the id stays null until it is
 * set.
 */
package subclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A clickable row that carries an extra id for tracking.
 */
public class ExtLinearLayout extends LinearLayout {
    private final ExtMethods mExtMethods = new ExtMethods();

    public ExtLinearLayout(Context context) { super(context); }
    public ExtLinearLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public ExtMethods getExtMethods() {
        return mExtMethods;
    }

    public static class ExtMethods {
        private String mExtraId;

        public void setExtraId(String extraId) { mExtraId = extraId; }
        public String getExtraId() { return mExtraId; }
    }
}
