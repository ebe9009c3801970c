/*
 * Blocks a test when every recent measurement lacked a usable location. preTest loads all results
 * from the last given number of minutes, skipping device_stats, and ignores checkpoint. It counts
 * entries that have no coordinates or an accuracy above 400.
 */
package com.evtavo.hdmeasure.testrun.pretest;

import android.content.Context;

import com.evtavo.hdmeasure.content.TestResultEntry;
import com.evtavo.hdmeasure.results.ResultManager;

import java.util.List;

public class PreTestMeasNoLocation extends PreTestBase {

    public final int minutes;

    public final ResultManager resultManager;

    public static final int[] checkpoints = {20, 90, 190, 200};

    public PreTestMeasNoLocation(Context context, int minutes) {
        super(checkpoints, "PreTestMeasNoLocation");
        this.minutes = minutes;
        this.resultManager = new ResultManager(context);
    }

    @Override
    public boolean preTest(int checkpoint) {
        // SQLite's datetime('now') is in UTC, so the window is compared against the stored
        // timestamp text as UTC.
        String query = "timestamp >= datetime('now', '-" + minutes + " minutes') AND " +
                "test_type != ?";
        String[] args = {"device_stats"};
        String order = "timestamp DESC";
        List<TestResultEntry> entries = resultManager.query(query, args, order, Integer.MAX_VALUE);

        int allEntries = entries.size();
        int noLocationEntries = 0;

        if (entries.size() > 0) {
            for (TestResultEntry entry : entries) {
                float accuracy = entry.getLocationAccuracy();
                if (entry.getLatLng() == null || accuracy > 400) {
                    noLocationEntries++;
                }
            }
        }

        // The test runs when there are no recent entries or when at least one has a location. For
        // example, 5 entries all lacking a location block it, while 5 entries with 4 lacking one
        // let it pass.
        if (allEntries == 0 || allEntries != noLocationEntries) return true;

        return false;
    }
}
