/*
 * Helpers for window insets and view focus. The edge helpers build a set of inset types and go
 * through applyInsetsWithDefaults, which decodes a bit mask before applyInsets attaches an
 * InsetsListener. The focus helpers walk the view tree up to clear focusability, or down to find a
 * focusable view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.Set;
import java.util.WeakHashMap;

import kotlin.collections.SetsKt;

public final class ViewInsetsUtils {
    public static final void applyBottomAndSideInsets(View view) {
        // Mask 5 sets bits 1 and 4, so insets are not consumed and the excluded set is empty,
        // while the given bottom, left and right set is kept.
        applyInsetsWithDefaults(view, SetsKt.setOf(new InsetType[]{InsetType.BOTTOM, InsetType.LEFT, InsetType.RIGHT}), null, 5);
    }

    public static final void applyInsets(View view, boolean consumeInsets, Set<? extends InsetType> insetTypes, Set<? extends InsetType> excludedInsetTypes) {
        // When there is nothing to include or exclude, no listener is attached.
        if (insetTypes.isEmpty() && excludedInsetTypes.isEmpty()) {
            return;
        }
        InsetsListener listener = new InsetsListener(consumeInsets, insetTypes, excludedInsetTypes);
        WeakHashMap weakHashMap = androidx.core.view.g.a;
        androidx.core.view.g.d.n(view, listener);
        androidx.core.view.g.c.c(view);
    }

    // Bit 1 clears the flag; bits 2 and 4 replace the corresponding set with an empty one.
    public static void applyInsetsWithDefaults(View view, Set insetTypes, Set excludedInsetTypes, int mask) {
        if ((mask & 2) != 0) {
            insetTypes = SetsKt.emptySet();
        }
        if ((mask & 4) != 0) {
            excludedInsetTypes = SetsKt.emptySet();
        }
        applyInsets(view, (mask & 1) == 0, insetTypes, excludedInsetTypes);
    }

    public static final void applyTopAndSideInsets(View view) {
        // Uses the same mask 5 decoding as the bottom variant, here with top, left and right.
        applyInsetsWithDefaults(view, SetsKt.setOf(new InsetType[]{InsetType.TOP, InsetType.LEFT, InsetType.RIGHT}), null, 5);
    }

    // Makes the view and all of its ancestors non-focusable.
    public static final void disableFocusUpTree(View view) {
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        ViewParent parent = view.getParent();
        View parentView;
        if (parent instanceof View) {
            parentView = (View) parent;
        } else {
            parentView = null;
        }
        // Recursion stops once the parent is null or is not a View.
        if (parentView != null) {
            disableFocusUpTree(parentView);
        }
    }

    // Depth-first search for the first focusable view.
    public static final View findFirstFocusable(View view) {
        // A focusable group is returned as it is, without looking at its children. Otherwise
        // children are searched in index order, so a match in an earlier child's subtree wins.
        // Null means nothing in the subtree is focusable.
        if (view.isFocusable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                View focusable = findFirstFocusable(child);
                if (focusable != null) {
                    return focusable;
                }
            }
        }
        return null;
    }
}
