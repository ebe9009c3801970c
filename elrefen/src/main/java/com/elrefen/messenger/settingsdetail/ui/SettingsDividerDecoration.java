/*
 * Decorates a preference RecyclerView with a horizontal divider below rows. getItemOffsets
 * reserves the divider's height under every item. onDrawOver paints the divider only under visible
 * rows that are neither a PreferenceCategory nor a ButtonPreference. The adapter must be a
 * PreferenceGroupAdapter, because it is cast to that type to look up each row's Preference.
 */
package com.elrefen.messenger.settingsdetail.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

import telefonica.de.blau.R;

public class SettingsDividerDecoration extends RecyclerView.ItemDecoration {

    public final Drawable divider;

    public SettingsDividerDecoration(Context context) {
        divider = AppCompatResources.getDrawable(context, R.drawable.generic_divider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved under every item, even ones that get no divider, so category and
        // button rows keep the same bottom gap.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final PreferenceGroupAdapter adapter = (PreferenceGroupAdapter) parent.getAdapter();

        // With no adapter attached, nothing is drawn beyond what the superclass draws.
        if (adapter != null) {

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);

                final int adapterPosition = parent.getChildAdapterPosition(child);
                final Preference preference = adapter.getItem(adapterPosition);

                // RecyclerView reports -1 for a child that has no adapter position, for example
                // one that is being removed; such rows get no divider.
                int position = adapterPosition;
                boolean isAllowedToShowDivider =
                        position != -1 && !(preference instanceof PreferenceCategory)
                                && !(preference instanceof ButtonPreference);

                if(isAllowedToShowDivider){
                    final RecyclerView.LayoutParams params =
                            (RecyclerView.LayoutParams) child.getLayoutParams();

                    final int left = parent.getPaddingLeft();
                    final int right = parent.getWidth() - parent.getPaddingRight();
                    // The divider starts at the child's bottom plus its bottom margin, which
                    // places it in the reserved offset. For example, a bottom of 300, a margin of
                    // 0 and a height of 2 give bounds from 300 to 302.
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + divider.getIntrinsicHeight();

                    divider.setBounds(left, top, right, bottom);
                    // Copying the child's drawable state lets a stateful divider follow the row's
                    // pressed or focused look.
                    divider.setState(child.getDrawableState());
                    divider.draw(c);
                }
            }
        }
    }
}
