/*
 * Shows how measured connectivity test times were spread over four bands (under 500, under 1000,
 * under 4000, and 4000 ms or more) for the past day or the past week. The constructor styles the
 * PieChart and starts the first load. setPeriod stores a new static period and loads again, and
 * refresh simply loads again. Each load is a ConnectionTimeTask: onPreExecute sets the title on
 * the UI thread, doInBackground queries test_result for connectivity rows and builds the PieData
 * off that thread, and onPostExecute puts the centre text and the data on the chart.
 */
package com.evtavo.hdmeasure.cards;

import com.evtavo.hdmeasure.R;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.evtavo.hdmeasure.Enums;
import com.evtavo.hdmeasure.cards.types.CardTime;
import com.evtavo.hdmeasure.results.ResultManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Displays a card that shows the distribution of
 * connection times.
 */
public class PieConnectionTimeCard extends CardTime {

    /**
     * Supplies the SQLite database that each load queries.
     */
    public final ResultManager resultManager;

    public final Context context;

    public final PieChart chart;

    public final TextView titleView;

    /**
     * Static, so every instance of this card shares one period. A setPeriod call on any instance
     * changes what all of them load next.
     */
    public static Enums.TimePeriod period = Enums.TimePeriod.ONE_WEEK;

    /**
     * Columns fetched for each row; the counting reads ping_avg_ms.
     */
    public final String[] columns = {"timestamp", "ping_avg_ms", "bearer"};

    /**
     * The most recent task, kept so that the next loadData can cancel it.
     */
    private ConnectionTimeTask loadTask;


    public PieConnectionTimeCard(Context context, TextView titleView, PieChart chart, View popupMenu) {
        this.chart = chart;
        this.titleView = titleView;
        this.attachMenu(context, popupMenu);
        this.context = context;
        this.resultManager = new ResultManager(context);

        this.chart.getDescription().setEnabled(false);

        this.chart.setExtraOffsets(5, 10, 5, 5);

        this.chart.setDragDecelerationFrictionCoef(0.95f);

        // A hole radius of 58% with a 61% transparent circle leaves a thin ring around the centre
        // text.
        this.chart.setDrawHoleEnabled(true);
        this.chart.setHoleColor(Color.WHITE);

        this.chart.setTransparentCircleColor(Color.WHITE);
        this.chart.setTransparentCircleAlpha(110);

        this.chart.setHoleRadius(58f);
        this.chart.setTransparentCircleRadius(61f);

        this.chart.setRotationAngle(0);
        // Rotation and tap highlighting are both off, so the pie stays fixed and no slice can be
        // selected.
        this.chart.setRotationEnabled(false);
        this.chart.setHighlightPerTapEnabled(false);

        this.chart.setDrawEntryLabels(false);

        // Percent mode makes the chart treat the slice values as shares of the whole; the entries
        // are already percentages.
        this.chart.setUsePercentValues(true);

        Legend l = this.chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);

        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(12f);

        // The first load starts here. chart, titleView and context are all assigned above, because
        // the task's callbacks use them.
        loadData();
    }

    @Override
    public final void setPeriod(Enums.TimePeriod period) {
        PieConnectionTimeCard.period = period;
        loadData();
    }

    /**
     * Each call starts a new task on the shared pool and cancels the previous one, so only the
     * latest load sets the chart.
     */
    public final synchronized void loadData() {
        if (loadTask != null) {
            // Passing false lets a running doInBackground finish instead of interrupting it.
            // AsyncTask then calls onCancelled in place of onPostExecute.
            loadTask.cancel(false);
        }
        loadTask = new ConnectionTimeTask();
        // The thread pool lets this load run without queuing behind serial AsyncTasks.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void refresh() {
        loadData();
    }

    public final class ConnectionTimeTask extends AsyncTask<Void, Void, Void> {

        /**
         * Formats the centre percentage to at most one decimal place.
         */
        public final DecimalFormat percentFormat = new DecimalFormat("#.#");

        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask runs the two in that order.
         */
        public PieData pieData;

        /**
         * Share of tests under 500 ms, shown as "Good" in the centre.
         */
        public float goodPercent = 0;

        @Override
        public final void onPreExecute() {
            // Any period other than TODAY, ALL_TIME included, gets the past-week title, which
            // matches the query below.
            if (PieConnectionTimeCard.period == Enums.TimePeriod.TODAY) {
                titleView.setText(context.getString(R.string.sb_cardTitleConnectivityTimeDistribution) + " " + context.getString(R.string.sb_pastDay));
            } else {
                titleView.setText(context.getString(R.string.sb_cardTitleConnectivityTimeDistribution) + " " + context.getString(R.string.sb_pastWeek));
            }
        }

        @Override
        public final Void doInBackground(Void... params) {
            SQLiteDatabase db = resultManager.getDb();

            Cursor cursor;

            // SQLite computes the window from its own current time: TODAY looks back 24 hours, and
            // every other period looks back 7 days. Only connectivity rows are counted.
            if (PieConnectionTimeCard.period == Enums.TimePeriod.TODAY) {
                cursor =
                        db.query(
                                "test_result",
                                columns,
                                "timestamp >  datetime('now', '-24 hours') " +
                                        " AND test_type = ?",
                                new String[]{"connectivity"},
                                null,
                                null,
                                "timestamp ASC"
                        );
            } else {
                cursor =
                        db.query(
                                "test_result",
                                columns,
                                "timestamp >  datetime('now', '-7 days')" +
                                        " AND test_type = ?",
                                new String[]{"connectivity"},
                                null,
                                null,
                                "timestamp ASC"
                        );
            }

            // The finally block closes the cursor even when building the entries throws.
            try {
                List<PieEntry> entries = new ArrayList<>();

                // Seeding bands 0 to 3 with zero puts all four bands in every chart, in key order,
                // even when a band has no tests.
                SparseIntArray networks = new SparseIntArray();
                networks.put(0, 0);
                networks.put(1, 0);
                networks.put(2, 0);
                networks.put(3, 0);

                String label;

                int total = 0;
                float value;

                float[] vals;

                while (cursor.moveToNext()) {
                    int index;

                    int pingAvg = cursor.getInt(cursor.getColumnIndex("ping_avg_ms"));
                    index = getIndexByConnectionTime(pingAvg);
                    // Every key is seeded, so get returns the running tally for the band.
                    int count = networks.get(index) + 1;
                    total += 1;
                    networks.put(index, count);
                }

                vals = new float[networks.size()];

                DecimalFormat percentFormat = new DecimalFormat("#.#");

                final int[] colours = new int[networks.size()];

                goodPercent = 0;

                for (int i = 0; i < networks.size(); i++) {
                    int key = networks.keyAt(i);
                    // Each band's share as a percentage. With no rows, total is 0 and every share
                    // is 0 rather than a division by zero. Example: 3 of 4 tests under 500 ms
                    // gives 75.0.
                    value = total == 0 ? 0f : (float) networks.get(key) / (float) total * 100f;
                    vals[i] = value;
                    // Band 0 also provides goodPercent for the centre text.
                    if (key == 0) {
                        goodPercent = value;
                        colours[i] = ColorTemplate.VORDIPLOM_COLORS[0];
                        label = "<500ms";
                    } else if (key == 1) {
                        colours[i] = ColorTemplate.MATERIAL_COLORS[1];
                        label = "<1000ms";
                    } else if (key == 2) {
                        colours[i] = ColorTemplate.VORDIPLOM_COLORS[2];
                        label = "<4000ms";
                    } else {
                        colours[i] = ColorTemplate.VORDIPLOM_COLORS[3];
                        label = ">4000ms";
                    }
                    // The label carries the band and its share, for example "<500ms (75%)", since
                    // "#.#" drops a zero decimal.
                    entries.add(new PieEntry(vals[i], label + " (" + percentFormat.format(value) + "%)"));
                }

                // Values are not drawn on the slices; the percentages appear in the legend labels
                // instead.
                PieDataSet dataSet = new PieDataSet(entries, "Connection time");
                dataSet.setDrawValues(false);
                dataSet.setValueTextSize(7f);
                dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                dataSet.setColors(colours);

                pieData = new PieData( dataSet);

            } finally {
                cursor.close();
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            // Runs on the UI thread after doInBackground. For example, goodPercent 75 shows "Good:
            // 75%".
            chart.setCenterText("Good: " + percentFormat.format(goodPercent) + "%");

            PieData data = pieData;
            chart.setData(data);
            chart.invalidate();

        }

        /**
         * Each bound is exclusive on the upper side: 499 ms maps to band 0, 500 to band 1, 3999 to
         * band 2, and 4000 or more to band 3. Negative values land in band 0.
         */
        private int getIndexByConnectionTime(int connectionTime) {
            if (connectionTime < 500) {
                return 0;
            } else if (connectionTime < 1000) {
                return 1;
            } else if (connectionTime < 4000) {
                return 2;
            } else {
                return 3;
            }
        }
    }
}
