/*
 * Builds the pie chart for the device data usage card from one DeviceDataUsage snapshot, and
 * changes what it shows depending on the app mode. Mobile and WiFi download slices appear whenever
 * they are non-zero. Upload slices, and the upload share of the centre total, are added only when
 * AppModeHelper reports mode 1 or higher. In mode 0 the download labels drop the "DL" suffix. The
 * card, title view and chart come from the RefreshDataUsage holder, and the period from the static
 * PieDeviceDataUsageCard.period; the view calls mean it has to run on the thread that owns those
 * views.
 */
package com.evtavo.hdmeasure.cards;

import com.evtavo.hdmeasure.R;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.evtavo.hdmeasure.Enums;
import com.evtavo.hdmeasure.data.DeviceDataUsage;
import com.evtavo.hdmeasure.helpers.AppModeHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Fills the device data usage card with a pie graph of data up/down stats.
 */
class FillDeviceDataUsagePie implements Runnable {

    /**
     * Only its card field is read, to reach the views and the context.
     */
    public final PieDeviceDataUsageCard.RefreshDataUsage refreshDataUsage;

    /**
     * Its four counters are read once at the start of run.
     */
    public final DeviceDataUsage deviceDataUsage;

    @Override
    public void run() {
        PieDeviceDataUsageCard card = this.refreshDataUsage.card;

        ArrayList<PieEntry> yEntrys = new ArrayList<>();

        // sizes in MB
        float dl = deviceDataUsage.mobileDl / 1000000f;
        // Each counter is divided by one million, so 1,500,000 bytes become 1.5.
        float ul = deviceDataUsage.mobileUl / 1000000f;
        float wdl = deviceDataUsage.wifiDl / 1000000f;
        float wul = deviceDataUsage.wifiUl / 1000000f;

        // uploads only count in app modes above 0
        float total = dl + wdl;

        String small;

        // Whole-number format with half-even rounding, so 2.5 prints as "2".
        NumberFormat format = new DecimalFormat("#");

        Context context = card.context;

        // The mode is read once per run, so a mode change shows only on the next refresh.
        int appMode = AppModeHelper.getAppMode(context);

        // Upload slices are added before the download slices, so in these modes they come first in
        // the legend and take the first colours. Example: 3 MB mobile down and 1 MB mobile up in
        // mode 1 give a total of 4 and the slices "Mobile UL (1MB)" then "Mobile DL (3MB)". In
        // mode 0 the total is 3 and only "Mobile (3MB)" is shown.
        if (appMode >= 1) {
            total = dl + ul + wdl + wul;
            if (ul != 0) {
                small = (total == 0 ? "0" : format.format(ul));
                yEntrys.add(new PieEntry(ul, "Mobile UL (" + small + "MB)"));
            }

            if (wul != 0) {
                small = (total == 0 ? "0" : format.format(wul));
                yEntrys.add(new PieEntry(wul, "WiFi UL (" + small + "MB)"));
            }
        }

        // A zero counter adds no slice. If every counted value is zero, the data set is empty.
        if (dl != 0) {
            small = (total == 0 ? "0" : format.format(dl));
            yEntrys.add(new PieEntry(dl, (appMode == 0 ? "Mobile" : "Mobile DL") + " (" + small + "MB)"));
        }

        if (wdl != 0) {
            small = (total == 0 ? "0" : format.format(wdl));
            yEntrys.add(new PieEntry(wdl, (appMode == 0 ? "WiFi" : "WiFi DL") + " (" + small + "MB)"));
        }

        DecimalFormat percentFormat = new DecimalFormat("#");

        TextView titleView = card.titleView;
        PieChart chart = card.chart;

        // Any period not matched here keeps the previous title and centre text.
        if (PieDeviceDataUsageCard.period == Enums.TimePeriod.ALL_TIME) {
            titleView.setText(context.getString(R.string.sb_cardTitleDeviceData) + " " + context.getString(R.string.sb_allTime));
            chart.setCenterText(percentFormat.format(total) + context.getString(R.string.MB));
        } else if (PieDeviceDataUsageCard.period == Enums.TimePeriod.TODAY) {
            titleView.setText(context.getString(R.string.sb_cardTitleDeviceData) + " " + context.getString(R.string.sb_pastDay));
            chart.setCenterText(percentFormat.format(total) + context.getString(R.string.MB));
        } else if (PieDeviceDataUsageCard.period == Enums.TimePeriod.ONE_WEEK) {
            titleView.setText(context.getString(R.string.sb_cardTitleDeviceData) + " " + context.getString(R.string.sb_pastWeek));
            chart.setCenterText(percentFormat.format(total) + context.getString(R.string.MB));
        }
        PieDataSet dataSet = new PieDataSet(yEntrys, "");
        // A highlighted slice would be pushed 5 units outward.
        dataSet.setSelectionShift(5f);

        // Colours are matched to slices by position: Material colours in order, then holo blue.
        ArrayList<Integer> datacolors = new ArrayList<Integer>();
        for (int c : ColorTemplate.MATERIAL_COLORS)
            datacolors.add(c);

        datacolors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(datacolors);

        PieData data = new PieData(dataSet);
        // A formatter is set, but value drawing is turned off below, so the sizes appear only
        // through the labels.
        data.setValueFormatter(card.new ValueFormatter(0));

        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        data.setDrawValues(false);

        // The new data replaces the previous data set entirely.
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);
        // Forces a redraw with the new slices and centre text.
        chart.invalidate();

    }

    /**
     * Only stores the references; all the work happens in run.
     */
    public FillDeviceDataUsagePie(PieDeviceDataUsageCard.RefreshDataUsage refreshDataUsage, DeviceDataUsage deviceDataUsage) {
        this.refreshDataUsage = refreshDataUsage;
        this.deviceDataUsage = deviceDataUsage;
    }
}
