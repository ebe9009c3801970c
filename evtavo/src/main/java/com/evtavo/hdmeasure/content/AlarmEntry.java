/*
 * Immutable record of one alarm: when it was created, when it was expected to fire, when it
 * actually fired, a reason, and a test id. It is built from a database cursor row whose date
 * columns are text in the shared format, and it formats those dates back to strings and measures
 * trigger delay.
 */
package com.evtavo.hdmeasure.content;

import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AlarmEntry {

    /**
     * Locale.ENGLISH keeps parsing and formatting of this numeric pattern the same regardless of
     * the device locale.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public final Date created;
    public final Date expectedTrigger;
    public final Date actualTrigger;
    public final String reason;
    public final int testId;

    public AlarmEntry(Date created, Date expectedTrigger, Date actualTrigger, String reason, int testId) {
        this.created = created;
        this.expectedTrigger = expectedTrigger;
        this.actualTrigger = actualTrigger;
        this.reason = reason;
        this.testId = testId;
    }

    /**
     * The created and expected_trigger columns must hold text in this format; null or malformed
     * values make the method throw.
     */
    public static AlarmEntry getAlarmEntryFromCursor(Cursor cursor) throws Exception {
        Date created = dateFormat.parse(cursor.getString(cursor.getColumnIndex("created")));
        Date expectedTrigger = dateFormat.parse(cursor.getString(cursor.getColumnIndex("expected_trigger")));
        Date actualTrigger = null;
        try {
            // Leaves actualTrigger null for an alarm that has not fired, which getActualDateString
            // and getDateDiff check for.
            actualTrigger = dateFormat.parse(cursor.getString(cursor.getColumnIndex("actual_trigger")));
        } catch (NullPointerException npe) {
            // ignore if actual trigger is null
        }
        int testId = cursor.getInt(cursor.getColumnIndex("test_id"));
        long alarmId = cursor.getLong(cursor.getColumnIndex("_id"));
        String reason = cursor.getString(cursor.getColumnIndex("reason"));
        return new AlarmEntry(created, expectedTrigger, actualTrigger, reason, testId);
    }

    public String getActualDateString() {

        if (actualTrigger == null)
            return null;
        else
            return dateFormat.format(actualTrigger);
    }

    /**
     * Example: expected 10:00:00 and actual 10:00:05 give 5000 ms. An early trigger gives a
     * negative value, and an alarm that never fired gives 0, the same as one that fired exactly on
     * time.
     */
    public long getDateDiff() {
        if (actualTrigger != null)
            return actualTrigger.getTime() - expectedTrigger.getTime();
        else
            return 0;
    }

    /**
     * Compares against the current clock, so an alarm expected exactly now counts as not in the
     * future.
     */
    public boolean isInFuture() {
        Date newDate = new Date();
        long diff = expectedTrigger.getTime() - newDate.getTime();
        return diff > 0;
    }

    public String getCreatedDateString() {
        return dateFormat.format(created);
    }

    public String getExpectedDateString() {
        return dateFormat.format(expectedTrigger);
    }

    public String getReason() {
        return reason;
    }

    public int getTestId() {
        return testId;
    }


}
