/*
 * setAdapter asks the adapter for every item view, with no view to recycle, and adds it as a
 * child. A divider, if any, is inflated straight into the layout after each item. Only item views
 * go into mItems, so positions match the adapter and not the child index. A click calls
 * setSelection and then the listener. The selected position survives a new adapter, and in
 * single-selectable mode setSelection marks the item selected and checked.
 */
package extcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A list that lays all of its adapter's items out at once, one below the other, with an optional
 * divider layout between them (and after the last one, if asked). Clicking an item selects it and
 * tells the listener; a single-selectable list marks the selected item as checked.
 */
public class ExtLayoutList extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(View itemView, int position);
    }

    private int mDividerLayout;
    private boolean mDividerOnLastItem;
    private boolean mSingleSelectable;
    /**
     * -1 means nothing is selected.
     */
    private int mSelection = -1;
    /**
     * Holds only item views, never dividers: with dividers, item 2 is child 4 but mItems.get(2).
     */
    private final java.util.List<View> mItems = new java.util.ArrayList<>();
    private OnItemSelectedListener mListener;

    public ExtLayoutList(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExtLayoutList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDivider(int layoutRes) { mDividerLayout = layoutRes; }
    public void setDividerOnLastItem() { mDividerOnLastItem = true; }
    public void setSingleSelectable(boolean singleSelectable) { mSingleSelectable = singleSelectable; }
    public void setOnItemSelectedListener(OnItemSelectedListener listener) { mListener = listener; }

    public void setAdapter(Adapter adapter) {
        // Saved here because removeAllListItems resets the selection to -1.
        int selection = mSelection;
        removeAllListItems();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View item = adapter.getView(i, null, this);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelection(position);
                    if (mListener != null) mListener.onItemSelected(item, position);
                }
            });
            addView(item);
            mItems.add(item);
            // Three items with a divider make item, divider, item, divider, item: five children.
            // With setDividerOnLastItem there is a sixth, a divider at the end.
            boolean last = i == adapter.getCount() - 1;
            // A divider layout of 0, the default, means no dividers are added.
            if (mDividerLayout != 0 && (!last || mDividerOnLastItem)) {
                LayoutInflater.from(getContext()).inflate(mDividerLayout, this, true);
            }
        }
        // The old position comes back even if the new adapter has fewer items; in that case
        // hasSelection returns false.
        setSelection(selection);
    }

    public void removeAllListItems() {
        removeAllViews();
        mItems.clear();
        mSelection = -1;
    }

    public int getCount() { return mItems.size(); }

    public View getListItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    /**
     * Checks the range, so a stale selection of 4 in a list now 3 long counts as none.
     */
    public boolean hasSelection() { return mSelection >= 0 && mSelection < mItems.size(); }

    public int getSelection() { return mSelection; }

    public void setSelection(int position) {
        mSelection = position;
        // Outside single-selectable mode the position is only recorded; item states stay as they
        // are.
        if (!mSingleSelectable) return;
        for (int i = 0; i < mItems.size(); i++) {
            View item = mItems.get(i);
            // A position of -1, or one out of range, clears the marks on all items.
            item.setSelected(i == position);
            if (item instanceof Checkable) ((Checkable) item).setChecked(i == position);
        }
    }
}
