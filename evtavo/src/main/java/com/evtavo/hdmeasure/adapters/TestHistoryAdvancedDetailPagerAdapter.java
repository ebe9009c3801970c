/*
 * Pages through test results with one TestHistoryAdvancedDetailFragment per cursor row. Each
 * fragment gets its row's TestResultEntry as a parcelable argument under "TestResultEntry". The
 * parent adapter moves the cursor to the page's row before calling getItem.
 */
package com.evtavo.hdmeasure.adapters;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evtavo.hdmeasure.content.TestResultEntry;
import com.evtavo.hdmeasure.fragments.components.TestHistoryAdvancedDetailFragment;

public class TestHistoryAdvancedDetailPagerAdapter extends CursorFragmentStatePagerAdapter {

    public TestHistoryAdvancedDetailPagerAdapter(Context context, FragmentManager fragmentManager, Cursor cursor) {
        super(context, fragmentManager, cursor);
    }

    @Override
    public Fragment getItem(Context context, Cursor cursor) {
        Fragment fragment = new TestHistoryAdvancedDetailFragment();
        int position = cursor.getPosition();
        Bundle arguments = new Bundle();
        try {
            TestResultEntry entry = TestResultEntry.getEntryFromCursor(cursor);
            arguments.putParcelable("TestResultEntry", entry);
        } catch (Exception err) {
            err.printStackTrace();
            // If the entry cannot be parsed, the fragment is returned with no arguments set.
            return fragment;
        }
        fragment.setArguments(arguments);
        return fragment;
    }
}
