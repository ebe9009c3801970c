/*
 * A vertical LinearLayout whose tag, as a string, is its extra id, plus static helpers that search
 * a view tree depth-first for the first ScreenLayout or ExtScrollView.
 */
package subclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Root layout of a screen. Its tag names the screen (its extra id, used to look up tooltips).
 */
public class ScreenLayout extends LinearLayout {
    public ScreenLayout(Context context) { super(context); setOrientation(VERTICAL); }
    public ScreenLayout(Context context, AttributeSet attrs) { super(context, attrs); setOrientation(VERTICAL); }

    public String getExtraId() {
        return getTag() != null ? getTag().toString() : null;
    }

    public void onResume() {
    }

    public static View findScreenView(ViewGroup root) {
        return find(root, ScreenLayout.class);
    }

    public static ExtScrollView findExtScrollView(ViewGroup root) {
        return find(root, ExtScrollView.class);
    }

    /**
     * Pre-order search: a matching view is returned before its children are looked at, and among
     * children the first match in index order wins; a null root or no match gives null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (view == null) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
