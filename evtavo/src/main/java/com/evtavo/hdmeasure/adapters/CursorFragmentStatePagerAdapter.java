package com.evtavo.hdmeasure.adapters;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;

/**
 * Allows to use a cursor as a data source for ViewPager. Adapter uses FragmentStatePagerAdapter,
 * so fragments are provided dynamically without keeping all of them in memory at the same time.
 */
public abstract class CursorFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * False when the adapter was built with a null cursor. In that case getCount returns 0 and
     * getItem returns null.
     */
    public boolean dataValid;
    public Cursor cursor;
    public Context context;
    public int idColumnIndex;
    public SparseIntArray idToPosition;
    /**
     * Maps a fragment to its row id for getItemPosition. Entries are removed in destroyItem.
     */
    public HashMap<Object, Integer> itemIds = new HashMap<Object, Integer>();

    /**
     * Builds a map from the "_id" column of each row to its cursor position.
     *
     * @param context
     * @param fm
     * @param cursor
     */
    public CursorFragmentStatePagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
        super(fm);
        boolean cursorPresent = cursor != null;
        this.cursor = cursor;
        this.dataValid = cursorPresent;
        this.context = context;
        // A cursor without an "_id" column fails here at construction. A value of -1 marks that
        // there is no cursor.
        this.idColumnIndex = cursorPresent ? cursor.getColumnIndexOrThrow("_id") : -1;
        this.idToPosition = null;
        if (dataValid) {
            int itemCount = cursor.getCount();
            idToPosition = new SparseIntArray(itemCount);
            // Rewinds to before the first row so every row is visited, wherever the caller left
            // the cursor. Afterwards the cursor sits past the end; getItem moves it again before
            // each use.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                int id = this.cursor.getInt(this.idColumnIndex);
                int position = cursor.getPosition();
                // If two rows share an id, the later position wins. For example, ids 7 and 3 in
                // that order give {3:1, 7:0}.
                idToPosition.append(id, position);
            }
        }
    }

    /**
     * <p>
     * This method may be called by the ViewPager to obtain a different view
     * </p>
     *
     * @param context The context given to this adapter.
     * @param cursor  The cursor to retrieve data. Cursor is already moved to right position.<br>
     *                Do not call <code>moveToPosition(position)</code> or <code>moveToFirst()</code> method before
     *                getting data from the Cursor.
     * @return Fragment corresponding to the current cursor position
     */
    public abstract Fragment getItem(Context context, Cursor cursor);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropped before the superclass destroys the fragment, so the map does not hold on to
        // destroyed fragments.
        this.itemIds.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        if (dataValid) {
            return cursor.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (dataValid) {
            // The cursor is positioned here, so subclasses must read the current row and must not
            // move the cursor.
            cursor.moveToPosition(position);
            Fragment f = getItem(context, cursor);
            this.itemIds.put(f, cursor.getInt(this.idColumnIndex));
            return f;
        } else {
            return null;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        Integer id = this.itemIds.get(object);
        if ((id == null) || (this.idToPosition == null)) {
            // A fragment with no known id, or an adapter with no cursor, reports POSITION_NONE.
            // The ViewPager then treats that page as gone and recreates it.
            return POSITION_NONE;
        } else {
            return this.idToPosition.get(id, POSITION_NONE);
        }
    }
}
