/*
 * Plots stored battery_level readings from the test_result table as a line chart for either the
 * past day or the past week. The constructor sets up the chart and starts a BatteryLoadTask, and
 * setPeriod and refresh each start another one. Each task first claims currentTask and sets the
 * x-axis range and title on the UI thread. It then queries and builds datasets in the background,
 * and its onPostExecute applies them only if no newer task has started since. The static
 * selectedPeriod is shared by every instance and is read both by tasks and by the axis label
 * formatter.
 */
package com.evtavo.hdmeasure.cards;

import com.evtavo.hdmeasure.R;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.evtavo.hdmeasure.Enums;
import com.evtavo.hdmeasure.cards.types.CardTime;
import com.evtavo.hdmeasure.results.ResultManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LineBatteryCard extends CardTime {

    public final TextView titleView;
    public final LineChart chart;
    public Legend legend;
    /**
     * Static, so a period set on one card changes the window and label style of every
     * LineBatteryCard.
     */
    public static Enums.TimePeriod selectedPeriod = Enums.TimePeriod.ONE_WEEK;
    public final Context context;

    /**
     * doInBackground looks each column up by name, so the order here does not matter.
     */
    public final String[] columns = {
            "timestamp", "battery_level"
    };

    public final ResultManager resultManager;

    /** The most recently started load task; only its result is applied to the chart. */
    private BatteryLoadTask currentTask;

    public LineBatteryCard(Context context, TextView titleView, LineChart chart, View tapHousing) {
        super();
        this.resultManager = new ResultManager(context);
        this.chart = chart;
        this.titleView = titleView;
        this.context = context;
        attachMenu(context, tapHousing);
        chart.getDescription().setEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        XAxis xAxis = chart.getXAxis();

        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Runs at draw time and reads the static selectedPeriod, so labels follow the latest
        // period: hour labels for TODAY and day labels for any other period. Values are ms offsets
        // from the task's windowStart, not absolute times.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (selectedPeriod == Enums.TimePeriod.TODAY) {
                    return DateMsToHour(value);
                } else {
                   return DateMsToDay(value);
                }
            }
        });

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        AxisBase loadAxis = chart.getAxisLeft();

        loadAxis.setDrawAxisLine(true);
        loadAxis.setDrawGridLines(true);
        loadAxis.setDrawLabels(true);
        // Readings are plotted from zero upward, and granularity 1 keeps left-axis labels at least
        // one unit apart.
        loadAxis.setAxisMinimum(0f);
        loadAxis.setGranularity(1f);

        // Kept so onPostExecute can replace the per-dataset legend items with a single custom one.
        legend = chart.getLegend();

        // THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead of queueing
        // behind them on the default serial executor.
        BatteryLoadTask t = new BatteryLoadTask();
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void setPeriod(Enums.TimePeriod period) {
        // Set before the task is created, because the new task reads it in onPreExecute and again
        // in doInBackground.
        selectedPeriod = period;
        BatteryLoadTask t = new BatteryLoadTask();
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void refresh() {
        // Reloads with the current period, and any older task still running becomes stale once
        // this one claims currentTask.
        BatteryLoadTask t = new BatteryLoadTask();
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * One load pass: axis setup on the UI thread, query and dataset building on a worker thread,
     * and the chart update back on the UI thread.
     */
    public final class BatteryLoadTask extends AsyncTask<Void, Void, LineData> {
        /** Start of this task's query window in epoch ms. Chart x values are offsets from it. */
        private long windowStart = -1;

        @Override
        public final void onPreExecute() {
            // onPreExecute runs synchronously on the UI thread inside executeOnExecutor, so the
            // task started last always ends up as currentTask. onPostExecute uses this to drop
            // results from earlier, slower tasks.
            currentTask = this;
            if (selectedPeriod == Enums.TimePeriod.TODAY) {
                XAxis xAxis = chart.getXAxis();
                xAxis.setAxisMinimum((float) 0);
                // A forced count of 5 spreads labels evenly over 0..24 h, one every 6 h (0, 6, 12,
                // 18, 24). The week branch forces 8 over 0..7 days, which gives one label per day.
                xAxis.setLabelCount(5, true);
                xAxis.setGranularity(1000 * 60 * 60f);
                xAxis.setAxisMaximum((float) (1000 * 60 * 60 * 24));
                titleView.setText(context.getString(R.string.sb_cardTitleBattery) + " " + context.getString(R.string.sb_pastDay));
            } else {
                XAxis xAxis = chart.getXAxis();
                xAxis.setAxisMinimum((float) 0);
                xAxis.setLabelCount(8, true);
                xAxis.setGranularity(1000 * 60 * 60 * 24f);
                xAxis.setAxisMaximum((float) (1000 * 60 * 60 * 24 * 7));
                titleView.setText(context.getString(R.string.sb_cardTitleBattery) + " " + context.getString(R.string.sb_pastWeek));
            }
        }

        @Override
        public final LineData doInBackground(Void... voids) {
            ArrayList<ILineDataSet> dataSets;
            LineDataSet set;
            ArrayList<Entry> entries = new ArrayList<>();
            ArrayList<ArrayList<Entry>> batteryLevelDS = new ArrayList<>();


            // A local instance per task keeps concurrently running tasks from sharing one
            // SimpleDateFormat. The same UTC pattern formats the query bound and parses every row.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));

            Cursor c;
            if (selectedPeriod == Enums.TimePeriod.TODAY) {
                // The window starts 23 h back, floored to the whole hour in UTC epoch ms. At 14:25
                // UTC, now becomes 15:25 the previous day and windowStart becomes 15:00, so the
                // window spans 23 h 25 min and fits the 24 h axis.
                long now = new Date().getTime();
                now = now - (1000L * 60 * 60 * 24);
                now += 1000L * 60 * 60;
                windowStart = now - (now % (1000L * 60 * 60)); // floor us to the hour
                // Rows with a null or non-positive battery_level are excluded. Ascending order is
                // needed by the gap check below, which compares each row only with the one before
                // it.
                c = resultManager.getDb().query("test_result",
                        columns, "timestamp > ? AND battery_level IS NOT NULL AND battery_level > 0",
                        new String[] { format.format(windowStart) }, null, null,
                        "timestamp ASC");
            } else {
                // The window starts 6 days back, floored to 00:00 UTC. At 14:25 UTC it starts at
                // midnight six days earlier, a span of 6 days 14 h 25 min inside the 7-day axis.
                long now = new Date().getTime();
                now = now - (1000L * 60 * 60 * 24 * 7);
                now += 1000L * 60 * 60 * 24;
                windowStart = now - (now % (1000L * 60 * 60 * 24)); // floor us to the day
                c = resultManager.getDb().query("test_result",
                        columns, "timestamp > ? AND battery_level IS NOT NULL AND battery_level > 0",
                        new String[] { format.format(windowStart) }, null, null,
                        "timestamp ASC");
            }

            try {
                while (c.moveToNext()) {
                    try {

                        // If a timestamp fails to parse, the exception is caught below, logged and
                        // that row skipped, and the loop moves on to the next row.
                        Date date = format.parse(c.getString(c.getColumnIndex("timestamp")));
                        long ts = date.getTime();
                        if (windowStart == -1) windowStart = ts;
                        float battery = c.getFloat(c.getColumnIndex("battery_level"));

                        // Breaks are for discontinuations, since the line chart has no discontinuation display...
                        ts = ts - windowStart;
                        // Offsets put each point on the 0..max axis set in onPreExecute. A gap
                        // over 30 minutes closes the current run so no line is drawn across it.
                        // For example, readings at 0, 10 and 50 min become runs [0, 10] and [50].
                        if ((entries.size() > 0) && ((ts - entries.get(entries.size() - 1).getX()) > (30 * 60 * 1000))) {
                            batteryLevelDS.add(entries);
                            entries = new ArrayList<>();
                        }
                        entries.add(new Entry(ts, battery));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Adds the final run, which the loop never adds itself. With no rows the run is
                // empty and is left out, so no datasets are built.
                if (!batteryLevelDS.contains(entries) && entries.size() > 0) batteryLevelDS.add(entries);
            } finally {
                c.close();
            }


            dataSets = new ArrayList<>();
            // Every run becomes its own dataset with the same label and colour, so the segments
            // read as one series.
            for (ArrayList<Entry> ds : batteryLevelDS) {
                set = new LineDataSet(ds, "Battery Level");
                set.setDrawFilled(true);
                set.setDrawValues(false);
                // A one-point run has no line segment, so a circle is drawn only then to keep the
                // point visible.
                set.setDrawCircles(ds.size() == 1); // stand-alone points
                set.setCircleRadius(1f);
                set.setLineWidth(2f);
                set.setColor(ColorTemplate.VORDIPLOM_COLORS[3]);
                set.setFillColor(ColorTemplate.VORDIPLOM_COLORS[3]);
                dataSets.add(set);
            }

            return new LineData(dataSets);
        }
        @Override
        public final void onPostExecute(LineData dataset) {
            // A newer task has claimed currentTask, so this result is discarded.
            if (currentTask != this) return;
            List<LegendEntry> legendItems = new ArrayList<>();
            // All segment datasets carry the same label, so one custom entry replaces the
            // per-dataset legend items.
            legendItems.add(new LegendEntry("Battery Level", Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, ColorTemplate.VORDIPLOM_COLORS[3]));
            legend.setCustom(legendItems);
            chart.setData(dataset);
            chart.invalidate();
        }
    }

}
