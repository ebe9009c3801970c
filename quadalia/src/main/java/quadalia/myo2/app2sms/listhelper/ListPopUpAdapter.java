/*
 * Adapts a list of strings for a popup list, showing each string as the text of a plain TextView.
 * It keeps the caller's list object, not a copy, so the list must not be null.
 */
package quadalia.myo2.app2sms.listhelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The entries of a popup list, one line of text each.
 */
public class ListPopUpAdapter extends BaseAdapter {
    private final List<String> mItems;

    public ListPopUpAdapter(List<String> items) {
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public String getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView. Otherwise a fresh TextView is made
        // with the parent's context, so any other kind of view passed in is ignored.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        view.setText(mItems.get(position));
        return view;
    }
}
