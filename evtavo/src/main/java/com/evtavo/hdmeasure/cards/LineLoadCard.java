/*
 * Plots the cpu_load column of test_result as a single line for the past day or the past week. The
 * constructor sets up the chart and starts a CpuLoadTask, and setPeriod and refresh each start
 * another one. Each task claims currentTask and sets the axis and title on the UI thread, then
 * queries and builds one dataset in the background. It applies that dataset in onPostExecute only
 * if it is still the latest task. The static selectedPeriod is shared by all instances and read by
 * both the tasks and the label formatter.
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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.evtavo.hdmeasure.Enums;
import com.evtavo.hdmeasure.cards.types.CardTime;
import com.evtavo.hdmeasure.results.ResultManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class LineLoadCard extends CardTime {

    public final TextView titleView;
    public final LineChart chart;
    /**
     * Static, so changing it on one card affects every LineLoadCard's next load and its label
     * formatting.
     */
    public static Enums.TimePeriod selectedPeriod = Enums.TimePeriod.ONE_WEEK;
    public final Context context;

    public final String[] columns = {
            "timestamp", "cpu_load"
    };

    public final ResultManager resultManager;

    /** The most recently started load task; only its result is applied to the chart. */
    private CpuLoadTask currentTask;

    public LineLoadCard(Context context, TextView titleView, LineChart chart, View tapHousing) {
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

        // Axis values are ms offsets from the task's taskStart, and they are formatted according
        // to the period in force at draw time.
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
        loadAxis.setAxisMinimum(0f);
        loadAxis.setGranularity(1f);

        // Run on the thread pool so the load does not queue behind other AsyncTasks on the default
        // serial executor.
        CpuLoadTask t = new CpuLoadTask();
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    @Override
    public final void setPeriod(Enums.TimePeriod period) {
        // Must be set before the task starts, since onPreExecute and doInBackground both read it.
        selectedPeriod = period;
        CpuLoadTask t = new CpuLoadTask();
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void refresh() {
        // Starting a new task makes any older one stale, because onPreExecute reassigns
        // currentTask.
        CpuLoadTask t = new CpuLoadTask();
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final class CpuLoadTask extends AsyncTask<Void, Void, LineData> {
        /**
         * Start of this task's query window in epoch ms; chart x values are offsets from it. It
         * stays -1 until doInBackground sets it.
         */
        private long taskStart = -1;

        @Override
        public final void onPreExecute() {
            // Runs on the UI thread within executeOnExecutor, so the task started last wins and
            // earlier ones are dropped in onPostExecute.
            currentTask = this;
            if (selectedPeriod == Enums.TimePeriod.TODAY) {
                XAxis xAxis = chart.getXAxis();
                xAxis.setAxisMinimum((float) 0);
                // A forced 5 labels over 24 h fall every 6 h, and 8 labels over 7 days fall one
                // per day.
                xAxis.setLabelCount(5, true);
                xAxis.setGranularity(1000 * 60 * 60f);
                xAxis.setAxisMaximum((float) (1000 * 60 * 60 * 24));
                titleView.setText(context.getString(R.string.sb_cardTitleLoad) + " " + context.getString(R.string.sb_pastDay));
            } else {
                XAxis xAxis = chart.getXAxis();
                xAxis.setAxisMinimum((float) 0);
                xAxis.setLabelCount(8, true);
                xAxis.setGranularity(1000 * 60 * 60 * 24f);
                xAxis.setAxisMaximum((float) (1000 * 60 * 60 * 24 * 7));
                titleView.setText(context.getString(R.string.sb_cardTitleLoad) + " " + context.getString(R.string.sb_pastWeek));
            }
        }

        @Override
        public final LineData doInBackground(Void... voids) {
            ArrayList<ILineDataSet> dataSets;
            LineDataSet set;
            ArrayList<Entry> entries = new ArrayList<>();

            // One instance per task, so concurrent tasks never share a SimpleDateFormat. The same
            // UTC pattern builds the query bound and parses each row.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));

            Cursor c;
            if (selectedPeriod == Enums.TimePeriod.TODAY) {
                // The window starts 23 h back, floored to the hour in UTC. At 14:25 it starts at
                // 15:00 the previous day, inside the 24 h axis.
                long now = new Date().getTime();
                now = now - (1000L * 60 * 60 * 24);
                now += 1000L * 60 * 60;
                taskStart = now - (now % (1000L * 60 * 60)); // floor us to the hour
                // Unlike the battery card, this query puts no condition on cpu_load. Ascending
                // order gives entries sorted by x, which the line chart expects.
                c = resultManager.getDb().query("test_result",
                        columns, "timestamp > ?",
                        new String[] { format.format(taskStart) }, null, null,
                        "timestamp ASC");
            } else {
                // The window starts 6 days back, floored to 00:00 UTC, so every offset stays under
                // the 7-day axis maximum.
                long now = new Date().getTime();
                now = now - (1000L * 60 * 60 * 24 * 7);
                now += 1000L * 60 * 60 * 24;
                taskStart = now - (now % (1000L * 60 * 60 * 24)); // floor us to the day
                c = resultManager.getDb().query("test_result",
                        columns, "timestamp > ?",
                        new String[] { format.format(taskStart) }, null, null,
                        "timestamp ASC");
            }

            try {
                while (c.moveToNext()) {
                    try {

                        // A row that fails to parse is logged by the inner catch and skipped, and
                        // the remaining rows still load.
                        Date date = format.parse(c.getString(c.getColumnIndex("timestamp")));
                        long ts = date.getTime();
                        if (taskStart == -1) taskStart = ts;
                        float cpuLoad = c.getFloat(c.getColumnIndex("cpu_load"));

                        // Offsets keep x inside the axis range and small enough for the float
                        // Entry. For example, 7 days is 604,800,000 ms, where adjacent floats are
                        // 64 ms apart.
                        ts = ts - taskStart;
                        entries.add(new Entry(ts, cpuLoad));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                c.close();
            }

            dataSets = new ArrayList<>();
            // Every row goes into one dataset, so gaps between readings are bridged by a straight
            // line. With no rows, an empty dataset is still built and set on the chart.
            set = new LineDataSet(entries, "Load Average");
            set.setDrawFilled(true);
            set.setDrawValues(false);
            // A lone point has no segment to draw, so it alone gets a circle.
            set.setDrawCircles(entries.size() == 1); // stand-alone points
            set.setCircleRadius(1f);
            set.setLineWidth(2f);
            dataSets.add(set);

            return new LineData(dataSets);
        }

        @Override
        public final void onPostExecute(LineData dataset) {
            // A newer task has started, so this result is dropped.
            if (currentTask != this) return;
            chart.setData(dataset);
            chart.invalidate();
        }
    }
}
