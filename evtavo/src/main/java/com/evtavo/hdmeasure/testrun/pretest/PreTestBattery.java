/*
 * Decides before a test whether the battery is draining too fast to run it. The constructor reads
 * the discharge limit and its on/off switch from preferences. preTest compares the current level
 * with the most recent stored result at a different level, using timestamps from the results
 * database. It stores the computed rate for getRate.
 */
package com.evtavo.hdmeasure.testrun.pretest;

import com.evtavo.hdmeasure.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.evtavo.hdmeasure.helpers.PreferenceHelper;
import com.evtavo.hdmeasure.results.ResultManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PreTestBattery extends PreTestBase {

    public final int batteryLevel;

    public final ResultManager resultManager;

    /**
     * Shared formatter for parsing the stored timestamp strings; the static block below sets it to
     * UTC.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    public static final int[] checkpoints = {20, 90, 190, 200};

    // stored timestamps are in UTC
    static {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Highest allowed discharge in battery levels per hour; defaults to 4 when unset.
     */
    public final int maxDischargeRate;

    public final boolean maxDischargeRateEnabled;

    public double rate = 0;

    public PreTestBattery(Context context, int batteryLevel) {
        super(checkpoints, "PreTestBattery");
        this.batteryLevel = batteryLevel;
        SharedPreferences prefs = PreferenceHelper.getPreferences(context);
        this.maxDischargeRate = prefs.getInt(context.getString(R.string.sb_maxBatteryDischargeRate), 4);
        this.maxDischargeRateEnabled = prefs.getBoolean(context.getString(R.string.sb_maxBatteryDischargeRateEnabled), true);
        this.resultManager = new ResultManager(context);
    }

    @Override
    public boolean preTest(int checkpoint) {
        int current = this.batteryLevel;
        int last = -1;
        Date lastTimestamp = null;
        // Rows are read newest first, and checkpoint is not consulted. Rows at the current level
        // move lastTimestamp back. The first row at a different level becomes last, further rows
        // at that level keep moving lastTimestamp back, and the next change stops the scan.
        // Example: current 80 with rows 80, 85 (2 h ago), 85 (3 h ago), 90 gives last 85 and
        // lastTimestamp 3 h ago.
        Cursor cursor = resultManager.getDb().
                rawQuery("SELECT timestamp, battery_level FROM test_result ORDER BY timestamp DESC", null);
        try {
            while (cursor.moveToNext()) {
                Date timestamp = dateFormat.parse(cursor.getString(0));
                int batteryLevel = cursor.getInt(1);
                if (last == -1 && batteryLevel != current) {
                    last = batteryLevel;
                    lastTimestamp = timestamp;
                } else if (last != -1 && last != batteryLevel) {
                    break;
                } else {
                    lastTimestamp = timestamp;
                }
            }
        } catch (Exception e) {
            // A timestamp that fails to parse ends the scan, and the values gathered so far are
            // still used.
            e.getMessage();
        } finally {
            cursor.close();
        }

        // With no stored results there is nothing to compare against, so the test may run and rate
        // keeps its earlier value.
        if(lastTimestamp == null) return true;

        int lastSum = last == -1 ? current : last;
        float lastDuration = ((float)(System.currentTimeMillis() - lastTimestamp.getTime()) / 1000.0f) / 60.0f / 60.0f; // in hours

        // For the example above, (85 - 80) / 3 is about 1.67 per hour, below the default of 4, so
        // the test may run. If every row matches the current level, the rate is 0. A rising level
        // gives a negative rate, which always passes.
        rate = (lastSum - current) / lastDuration;

        if (!maxDischargeRateEnabled) return true;

        if (rate < (double) maxDischargeRate) {
            return true;
        }

        return false;
    }

    public double getRate() {
        return rate;
    }
}
