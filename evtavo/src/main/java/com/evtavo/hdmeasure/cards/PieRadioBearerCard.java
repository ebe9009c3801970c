/*
 * Shows the share of stored test results per class of radio bearer (2G, 3G, 4G and 5G together,
 * and none) over the past day, the past week or all time. The constructor styles the PieChart and
 * loads at once. setPeriod stores the static period and reloads, and refresh reloads. Unlike the
 * connection time card, loadData runs the grouped query and builds the chart on the calling
 * thread, so each call reads the database and updates the views in one pass.
 */
package com.evtavo.hdmeasure.cards;

import com.evtavo.hdmeasure.R;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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
import com.evtavo.hdmeasure.helpers.BearerHelper;
import com.evtavo.hdmeasure.results.ResultManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart card of how often each bearer class appears in test_result.
 */
public class PieRadioBearerCard extends CardTime {

    /**
     * Supplies the SQLite database that loadData queries.
     */
    public final ResultManager resultManager;

    public final Context context;

    public final PieChart chart;

    public final TextView titleView;

    /**
     * Static, so every instance shares one period, and a change through any instance applies to
     * every later load.
     */
    public static Enums.TimePeriod period = Enums.TimePeriod.ONE_WEEK;


    public PieRadioBearerCard(Context context, TextView titleView, PieChart chart, View popupMenu) {
        this.chart = chart;
        this.titleView = titleView;
        this.attachMenu(context, popupMenu);
        this.context = context;
        this.resultManager = new ResultManager(context);

        this.chart.getDescription().setEnabled(false);

        this.chart.setExtraOffsets(5, 10, 5, 5);

        this.chart.setDragDecelerationFrictionCoef(0.95f);

        this.chart.setDrawHoleEnabled(true);
        this.chart.setHoleColor(Color.WHITE);

        this.chart.setTransparentCircleColor(Color.WHITE);
        this.chart.setTransparentCircleAlpha(110);

        this.chart.setHoleRadius(58f);
        this.chart.setTransparentCircleRadius(61f);

        this.chart.setRotationAngle(0);
        this.chart.setRotationEnabled(false);
        this.chart.setHighlightPerTapEnabled(false);

        this.chart.setDrawEntryLabels(false);

        // Percent mode treats the slice values as shares; the entries are already percentages.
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

        // Loads immediately, on the constructing thread. The views and context are already
        // assigned above.
        loadData();
    }

    @Override
    public final void setPeriod(Enums.TimePeriod period) {
        PieRadioBearerCard.period = period;
        loadData();
    }

    /**
     * Calls setText and chart methods, so it has to be called on the thread that owns the views;
     * the query runs on that same thread.
     */
    public final void loadData() {
        SQLiteDatabase db = resultManager.getDb();

        Cursor cursor;

        // TODAY covers one day, ONE_WEEK covers seven, and any other period counts every row. Each
        // query groups by radio_bearer, so each result row is one bearer code with its count.
        // COUNT(radio_bearer) skips NULLs, so a NULL group adds 0.
        if (period == Enums.TimePeriod.TODAY) {
            titleView.setText(context.getString(R.string.sb_cardTitleRadioBearer) + " " + context.getString(R.string.sb_pastDay));
            cursor =
                    db.rawQuery(
                            "SELECT radio_bearer, COUNT(radio_bearer) FROM test_result" +
                                    " WHERE timestamp > datetime('now', '-1 days') " +
                                    "GROUP BY radio_bearer",
                            null
                    );
        } else if (period == Enums.TimePeriod.ONE_WEEK) {
            titleView.setText(context.getString(R.string.sb_cardTitleRadioBearer) + " " + context.getString(R.string.sb_pastWeek));
            cursor = db.rawQuery(
                    "SELECT radio_bearer, COUNT(radio_bearer) FROM test_result" +
                            " WHERE timestamp > datetime('now', '-7 days') " +
                            "GROUP BY radio_bearer",
                    null
            );

        } else {
            titleView.setText(context.getString(R.string.sb_cardTitleRadioBearer) + " " + context.getString(R.string.sb_allTime));
            cursor =
                    db.rawQuery(
                            "SELECT radio_bearer, COUNT(radio_bearer) FROM test_result" +
                                    " GROUP BY radio_bearer",
                            null
                    );
        }

        // The finally block closes the cursor even when building the chart throws.
        try {
            List<PieEntry> entries = new ArrayList<>();

            // keys: 10 = 2G, 20 = 3G, 30 = 4G/5G, 0 = no bearer
            SparseIntArray networks = new SparseIntArray();
            networks.put(10, 0);
            networks.put(20, 0);
            networks.put(30, 0);
            networks.put(30, 0);
            networks.put(0, 0);

            String label;

            int total = 0;
            float value;

            // Several bearer codes can map to one key, so each count is added to what the key
            // already holds. Example: rows (A, 3) and (B, 2), both judged 3G, give key 20 a count
            // of 5.
            while (cursor.moveToNext()) {
                int index;

                final int bearer = cursor.getInt(0);
                if (BearerHelper.isBearer2G(bearer)) {
                    index = 10;
                } else if (BearerHelper.isBearer3G(bearer)) {
                    index = 20;
                } else if (BearerHelper.isBearer4G(bearer) || BearerHelper.isBearer5G(bearer)) {
                    index = 30;
                } else {
                    // Any code that none of the BearerHelper checks accepts is counted under key
                    // 0.
                    index = 0;
                }

                final int count = cursor.getInt(1);
                final int prev = networks.get(index);

                total += count;
                networks.put(index, prev + count);
            }


            // SparseIntArray keeps its keys in ascending order, so the slices run 0, 10, 20, 30:
            // None first, then 2G, 3G and 4G. All four keys are seeded, so there are always four
            // slices.
            float[] vals = new float[networks.size()];

            DecimalFormat percentFormat = new DecimalFormat("#.#");

            final int[] colours = new int[networks.size()];

            float notConnPercent = 0;

            for (int i = 0; i < networks.size(); i++) {
                int key = networks.keyAt(i);
                // Share as a percentage, or 0 when no rows were counted. Example: 6 of 8 results
                // on key 30 gives 75.0.
                value = total == 0 ? 0f : (float) networks.get(key) / (float) total * 100f;
                vals[i] = value;
                if (key == 10) {
                    colours[i] = ColorTemplate.VORDIPLOM_COLORS[0];
                    label = "2G";
                } else if (key == 20) {
                    colours[i] = ColorTemplate.VORDIPLOM_COLORS[1];
                    label = "3G";
                } else if (key == 30) {
                    colours[i] = ColorTemplate.VORDIPLOM_COLORS[2];
                    label = "4G";
                } else {
                    colours[i] = ColorTemplate.VORDIPLOM_COLORS[3];
                    notConnPercent = value;
                    label = "None";
                }
                entries.add(new PieEntry(vals[i], label + " (" + percentFormat.format(value) + "%)"));
            }

            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setDrawValues(false);
            dataSet.setValueTextSize(7f);
            dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            dataSet.setColors(colours);

            // The centre shows the connected share, 100 minus the None share, passed into a string
            // resource format. For example, None at 20% gives 80. With no rows it shows 0 rather
            // than 100.
            chart.setCenterText(
                    context.getString(R.string.sb_cardBearerCenterText, percentFormat.format(total == 0 ? 0f : 100f - notConnPercent))
            );

            PieData data = new PieData(dataSet);
            chart.setData(data);
            // Forces a redraw with the new slices and centre text.
            chart.invalidate();
        } finally {
            // Closes the cursor whether or not building the chart succeeded.
            cursor.close();
        }
    }

    @Override
    public void refresh() {
        // Reloads with the current static period.
        loadData();
    }
}
