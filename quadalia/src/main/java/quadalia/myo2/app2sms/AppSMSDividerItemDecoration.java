/*
 * Reads the theme's listDivider drawable once, when constructed. On each draw it places the
 * divider below every visible child, from the list's left padding to its right padding. Nothing is
 * drawn if the theme has no divider.
 */
package quadalia.myo2.app2sms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider below each row of a vertical list.
 */
public class AppSMSDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public AppSMSDividerItemDecoration(Context context) {
        // The TypedArray must be recycled once read, so the drawable is taken out first.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Each divider starts at the child's bottom edge: a bottom of 120 and an intrinsic
            // height of 2 give bounds from 120 to 122. No item offsets are set, so the divider is
            // drawn over whatever lies below the row.
            int top = child.getBottom();
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }
}
