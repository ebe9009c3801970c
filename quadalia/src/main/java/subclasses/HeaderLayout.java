package subclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A section header: an icon and a title in one row.
 */
public class HeaderLayout extends LinearLayout {
    private final TextView mTitle;

    public HeaderLayout(Context context) { this(context, null); }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        addView(mTitle);
    }

    public void setText(CharSequence text) { mTitle.setText(text); }

    public void setDrawable(int drawableRes) {
        mTitle.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}
