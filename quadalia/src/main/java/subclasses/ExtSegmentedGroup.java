/*
 * A SegmentedGroup from the segmented library, with a helper that counts how many of its direct
 * children are VISIBLE.
 */
package subclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * The app's segmented tab bar.
 */
public class ExtSegmentedGroup extends SegmentedGroup {
    public ExtSegmentedGroup(Context context) { super(context); }
    public ExtSegmentedGroup(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * A child marked VISIBLE counts even while the group itself is hidden, while INVISIBLE and
     * GONE children don't.
     */
    public int countVisibleItems() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == View.VISIBLE) count++;
        }
        return count;
    }
}
