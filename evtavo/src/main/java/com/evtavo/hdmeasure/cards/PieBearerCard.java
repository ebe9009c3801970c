/*
 * Shows what share of stored test results falls under mobile, Wi-Fi or no bearer, as a pie chart
 * for the past day, the past week or all time. Unlike the line cards, it loads synchronously. The
 * constructor, setPeriod and refresh all call reloadChart, which queries grouped counts and
 * buckets them into three categories. It then turns these into percentages and replaces the chart
 * data on the calling thread. The static selectedPeriod is shared by every instance.
 */
package com.evtavo.hdmeasure.cards;

import com.evtavo.hdmeasure.R;

import android.content.Context;
import android.database.Cursor;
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
import java.text.NumberFormat;
import java.util.ArrayList;

public class PieBearerCard extends CardTime {

    public final TextView titleView;
    /**
     * Static, so each PieBearerCard reloads with the last period set on any of them. Any value
     * other than TODAY or ONE_WEEK means all time.
     */
    public static Enums.TimePeriod selectedPeriod = Enums.TimePeriod.ONE_WEEK;

    public final ResultManager resultManager;
    public final PieChart chart;
    public final Context context;
    public PieBearerCard(Context context, TextView titleView, PieChart chart, View tapHousing) {
        super();
        this.chart = chart;
        this.titleView = titleView;
        attachMenu(context, tapHousing);
        this.context = context;

        resultManager = new ResultManager(context);

        chart.getDescription().setEnabled(false);

        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(58f);
        // The translucent ring is slightly wider than the hole, so a pale band shows around it.
        chart.setTransparentCircleRadius(61f);

        chart.setRotationAngle(0);
        // disable rotation of the chart by touch
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        chart.setDrawEntryLabels(false);
        chart.setUsePercentValues(true);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(12f);

        reloadChart();
    }

    @Override
    public final void setPeriod(Enums.TimePeriod period) {
        selectedPeriod = period;
        reloadChart();
    }
    /**
     * Queries and updates views on the calling thread, so it must be called where view updates are
     * allowed.
     */
    public final void reloadChart() {
        Cursor c;
        if (selectedPeriod == Enums.TimePeriod.TODAY) {
            titleView.setText(context.getString(R.string.sb_cardTitleBearer) + " " + context.getString(R.string.sb_pastDay));
            // SQLite computes datetime('now', ...) in UTC, and COUNT(bearer) counts only non-null
            // bearer values in each group.
            c = resultManager.getDb().rawQuery("SELECT bearer, COUNT(bearer) FROM test_result WHERE timestamp > datetime('now', '-1 days') GROUP BY bearer", null);
        } else if (selectedPeriod == Enums.TimePeriod.ONE_WEEK) {
            titleView.setText(context.getString(R.string.sb_cardTitleBearer) + " " + context.getString(R.string.sb_pastWeek));
            c = resultManager.getDb().rawQuery("SELECT bearer, COUNT(bearer) FROM test_result WHERE timestamp > datetime('now', '-7 days') GROUP BY bearer", null);
        } else {
            titleView.setText(context.getString(R.string.sb_cardTitleBearer) + " " + context.getString(R.string.sb_allTime));
            c = resultManager.getDb().rawQuery("SELECT bearer, COUNT(bearer) FROM test_result GROUP BY bearer", null);
        }

        try {
            ArrayList<PieEntry> entries = new ArrayList<>();

            // 30: mobile, 40: Wi-Fi, 0: none
            SparseIntArray nwstat = new SparseIntArray();
            // Seeding all three keys makes every category appear, at 0% if it has no rows, and
            // fixes the size at three. SparseIntArray keeps keys sorted, so keyAt yields 0, 30,
            // 40, giving None, Mobile and WiFi in that order.
            nwstat.put(30, 0);
            nwstat.put(40, 0);
            nwstat.put(0, 0); // add a none category

            int count;
            int bearer;
            int type;
            int total = 0;
            while (c.moveToNext()) {
                bearer = c.getInt(0);
                if (BearerHelper.isBearer4G(bearer) || BearerHelper.isBearer3G(bearer) || BearerHelper.isBearer2G(bearer)) {
                    type = 30;
                } else if (bearer == 10) {
                    type = 40;
                } else {
                    type = 0;
                }
                count = c.getInt(1);
                // Several bearer values can fall into one key, so counts are added to it rather
                // than overwriting it.
                nwstat.put(type, nwstat.get(type) + count);
                total += count;
            }
            // The percentages and colors arrays are indexed in keyAt order, which keeps each
            // slice's colour matched to its entry.
            float[] percentages = new float[nwstat.size()];
            String valuez;
            NumberFormat formatter = new DecimalFormat("#.#");
            int[] colors = new int[nwstat.size()];
            float noperc = 0;
        for (int i = 0;  i < nwstat.size(); i++) {
                int key = nwstat.keyAt(i);
                // The float cast avoids integer division: 3 of 4 gives 75.0, not 0. With no rows,
                // total is 0 and each value is set to 0 rather than 0/0.
                percentages[i] = total == 0 ? 0f : ((float) nwstat.get(key) / total) * 100f;
                if (key == 30) {
                    valuez="Mobile";
                    colors[i] = ColorTemplate.VORDIPLOM_COLORS[0];
                } else if (key == 40) {
                    valuez="WiFi";
                    colors[i] = ColorTemplate.MATERIAL_COLORS[1];
                } else {
                    valuez="None";
                    colors[i] = ColorTemplate.VORDIPLOM_COLORS[3];
                    // The None share is kept for the center text.
                    noperc = percentages[i];
                }
                // Labels show the percentage with at most one decimal, so 33.333 shows as 33.3 and
                // 50.0 as 50.
                entries.add(new PieEntry(percentages[i], valuez + " (" + formatter.format(percentages[i]) + "%)"));

            }

            PieDataSet dataSet = new PieDataSet(entries, "");

            dataSet.setDrawValues(false);
            dataSet.setValueTextSize(7f);
            dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

            dataSet.setColors(colors);

            // The center text shows the share that has some bearer. For example, mobile 6, Wi-Fi 3
            // and none 1 give a total of 10 and slices of None 10%, Mobile 60% and WiFi 30%, so
            // the text shows 100 - 10 = 90. With no rows it shows 0 rather than 100.
            chart.setCenterText(context.getString(R.string.sb_cardBearerCenterText, formatter.format(total == 0 ? 0f : 100f - noperc)));

            PieData data = new PieData(dataSet);
            chart.setData(data);
            chart.invalidate();
        } finally {
            // Closes the cursor even if building the chart throws.
            c.close();
        }

    }
    @Override
    public void refresh() {
        reloadChart();
    }
}
