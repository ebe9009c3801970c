package extcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * A list that lays all of its adapter's items out at once, one below the other, with an
 * optional divider layout between them; the item last clicked is its selection.
 */
public class ExtLayoutList extends LinearLayout {
    private int mDividerLayout;
    private int mSelection = -1;
    private int mCount;

    public ExtLayoutList(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExtLayoutList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDivider(int layoutRes) {
        mDividerLayout = layoutRes;
    }

    public void setAdapter(Adapter adapter) {
        removeAllViews();
        mCount = adapter.getCount();
        for (int i = 0; i < mCount; i++) {
            if (i > 0 && mDividerLayout != 0) {
                LayoutInflater.from(getContext()).inflate(mDividerLayout, this, true);
            }
            final int position = i;
            View item = adapter.getView(i, null, this);
            item.setTag(ITEM_TAG, position);
            if (!item.hasOnClickListeners()) {
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelection = position;
                    }
                });
            }
            addView(item);
        }
    }

    public int getCount() {
        return mCount;
    }

    public View getListItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            Object tag = getChildAt(i).getTag(ITEM_TAG);
            if (tag != null && (Integer) tag == position) return getChildAt(i);
        }
        return null;
    }

    public int getSelection() {
        return mSelection;
    }

    private static final int ITEM_TAG = 0x7f7e0001;
}
