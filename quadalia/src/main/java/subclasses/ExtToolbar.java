/*
 * A support Toolbar that finds the child ImageButton showing its navigation icon, so callers can
 * reach that button as a view.
 */
package subclasses;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/**
 * The screens' toolbar; gives access to its navigation icon button.
 */
public class ExtToolbar extends Toolbar {
    public ExtToolbar(Context context) { super(context); }
    public ExtToolbar(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Matches by drawable identity with getNavigationIcon(); returns null when no icon is set or
     * when no direct child shows that same drawable object.
     */
    public View getNavIconView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageButton && child.getParent() == this
                    && getNavigationIcon() != null && ((ImageButton) child).getDrawable() == getNavigationIcon()) {
                return child;
            }
        }
        return null;
    }
}
