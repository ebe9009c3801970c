/*
 * Binds each alarm row of a cursor into an alarm_history_item view, showing its created, expected
 * and actual dates, its reason, and a lateness figure colored by how late the alarm fired. newView
 * stores the default text colors of the actual-date field as a tag on that field. bindView
 * restores those colors on each bind before recoloring, because row views are reused. If the alarm
 * has a linked test, a link opens the advanced test detail screen at that test's row.
 */
package com.evtavo.hdmeasure.adapters;

import com.evtavo.hdmeasure.R;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.evtavo.hdauthenticate.HDAuthenticate;
import com.evtavo.hdmeasure.activities.TestHistoryAdvancedDetailActivity;
import com.evtavo.hdmeasure.content.AlarmEntry;
import com.evtavo.hdmeasure.content.TestResultEntry;
import com.evtavo.hdmeasure.results.ResultManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class AlarmListAdapter extends CursorAdapter {

    public AlarmListAdapter(Context context, Cursor cursor) {
        // Flags of 0 mean the adapter registers no content observer and never requeries the cursor
        // itself.
        super(context, cursor, 0);
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {

        // Find fields to populate in inflated template
        TextView created = (TextView) view.findViewById(R.id.alarmHistoryCreated);
        TextView expected = (TextView) view.findViewById(R.id.alarmHistoryExpected);
        TextView actual = (TextView) view.findViewById(R.id.alarmHistoryActual);
        TextView reason = (TextView) view.findViewById(R.id.alarmHistoryReason);
        TextView dateDiff = (TextView) view.findViewById(R.id.alarmHistoryDifferent);
        TextView test = (TextView) view.findViewById(R.id.alarmTestLink);
        TableRow actualRow = (TableRow) view.findViewById(R.id.alarmActualRow);
        TableRow overRow = (TableRow) view.findViewById(R.id.alarmOverdueRow);

        // A reused view may still have rows hidden or the actual date recolored from an earlier
        // alarm. Resetting here keeps the branches below from inheriting that state.
        actualRow.setVisibility(View.VISIBLE);
        overRow.setVisibility(View.VISIBLE);
        actual.setTextColor((ColorStateList) actual.getTag(R.id.alarmHistoryActual));

        // Extract properties from cursor
        try {

            // Any exception while reading the entry or filling the views ends up in the catch at
            // the end, which leaves the row partly bound.
            final AlarmEntry entry = AlarmEntry.getAlarmEntryFromCursor(cursor);
            created.setText(entry.getCreatedDateString());
            expected.setText(entry.getExpectedDateString());
            actual.setText(entry.getActualDateString());
            reason.setText(entry.getReason());


            // A test id of 0 means no linked test, so the link is hidden.
            if (entry.getTestId() != 0) {
                test.setVisibility(View.VISIBLE);
                test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Open the advanced details of the test linked to this alarm
                        String mBrowserUuid = HDAuthenticate.Companion.getInstance(context).getSessionManager().getMeasSession().getBrowserUuid();

                        ResultManager resultManager = new ResultManager(context, mBrowserUuid);
                        Cursor cur = resultManager.queryAllCursor();

                        try {
                            // The loop scans every result row for the one whose _id matches the
                            // alarm's test id.
                            while (cur.moveToNext()) {
                                int id = cur.getInt(cur.getColumnIndex("_id"));
                                if (id == entry.getTestId()) {

                                    TestResultEntry resultEntry = TestResultEntry.getEntryFromCursor(cur);
                                    Intent intent = new Intent(context, TestHistoryAdvancedDetailActivity.class);
                                    // The extra holds the matching row's index in the queried
                                    // result cursor, not the test id itself.
                                    intent.putExtra("com.evtavo.hdmeasure.TestHistoryAdvancedDetailActivity.EXTRA_POSITION", cur.getPosition());
                                    context.startActivity(intent);
                                }
                            }
                        } catch(Exception err) {
                        } finally {
                            // The cursor is closed even when the scan throws, because the empty
                            // catch block swallows the exception.
                            cur.close();
                        }
                    }
                });

            } else {
                test.setVisibility(View.GONE);
            }

            // The difference is treated as milliseconds. It is divided by 60000 to get minutes and
            // compared against 30*60*1000.
            long wasLate = entry.getDateDiff();

            NumberFormat inf = new DecimalFormat("#.##");

            if (entry.getActualDateString() == null) {
                // No actual date means the alarm never fired. The text is green while the expected
                // time is still ahead and red once it has passed.
                dateDiff.setText("Not triggered");
                if (entry.isInFuture()) {
                    dateDiff.setTextColor(Color.rgb(0, 204, 0));
                } else {
                    dateDiff.setTextColor(Color.rgb(204, 0, 0));
                }
            } else {
                // The "#.##" pattern keeps at most two decimals. For example, 450000 ms becomes
                // "7.5 mins".
                dateDiff.setText(inf.format(wasLate / 60000f) + " mins");
                dateDiff.setTextColor(Color.rgb(255, 128, 0));
            }

            // if actual null, set invisible.
            if (entry.getActualDateString() == null) {
                // A difference of 10 ms or less counts as on time: the actual date turns green and
                // the overdue row is hidden. A difference of 1,800,000 ms (30 minutes) or more
                // turns the overdue figure red. Anything in between stays orange.
                actualRow.setVisibility(View.GONE);
            } else if (wasLate <= 10L) {
                actual.setTextColor(Color.rgb(0, 204, 0));
                overRow.setVisibility(View.GONE);
            } else if (wasLate >= 30 * 60 * 1000f) {
                dateDiff.setTextColor(Color.rgb(204, 0, 0));
            }
        } catch ( Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.alarm_history_item, parent, false);
        TextView actual = (TextView) view.findViewById(R.id.alarmHistoryActual);
        // The field's own id is used as the tag key, and the tag is read back by bindView.
        actual.setTag(R.id.alarmHistoryActual, actual.getTextColors());
        return view;
    }
}
