/*
 * Builds the pie chart for the data usage card from one DataUsage snapshot: it turns the four byte
 * counters (mobile and WiFi, down and up) into megabytes, adds one slice per non-zero counter,
 * sets the card title and the centre total for the current period, then installs the data set and
 * redraws. It runs as a Runnable that reads the chart, title view and context from the card held
 * by its RefreshDataUsage, and the period from the static PieDataUsageCard.period. It calls
 * setText and chart methods directly, so it has to run on the thread that owns those views.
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
import com.evtavo.hdmeasure.data.DataUsage;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Fills the data usage card with a pie graph of data up/down stats.
 */
class FillDataUsagePie implements Runnable {

    /**
     * Only its card field is read, to reach the chart, title view and context.
     */
    public final PieDataUsageCard.RefreshDataUsage refreshDataUsage;

    /**
     * Byte counters read once at the start of run.
     */
    public final DataUsage dataUsage;

    @Override
    public void run() {
        PieDataUsageCard card = this.refreshDataUsage.card;

        ArrayList<PieEntry> yEntrys = new ArrayList<>();

        // sizes in MB
        float dl = dataUsage.getMobileDl() / 1000000f;
        // Each counter is divided by one million, so 2,500,000 bytes become 2.5.
        float ul = dataUsage.getMobileUl() / 1000000f;
        float wdl = dataUsage.getWifiDl() / 1000000f;
        float wul = dataUsage.getWifiUl() / 1000000f;

        // Sum of all four sizes, shown in the centre of the pie.
        float total = dl + ul + wdl + wul;

        String small;

        // The pattern "#" prints whole numbers only, and DecimalFormat rounds half-even by
        // default, so 2.5 prints as "2" and 3.5 as "4".
        NumberFormat format = new DecimalFormat("#");

        // A zero counter gets no slice, so the pie and the legend list only the kinds that carried
        // traffic. When all four are zero, the data set is empty.
        if (dl != 0) {
            small = (total == 0 ? "0" : format.format(dl));
            yEntrys.add(new PieEntry(dl, "Mobile DL (" + small + "MB)"));
        }
        if (ul != 0) {
            small = (total == 0 ? "0" : format.format(ul));
            yEntrys.add(new PieEntry(ul, "Mobile UL (" + small + "MB)"));
        }
        if (wdl != 0) {
            small = (total == 0 ? "0" : format.format(wdl));
            yEntrys.add(new PieEntry(wdl, "WiFi DL (" + small + "MB)"));
        }
        if (wul != 0) {
            small = (total == 0 ? "0" : format.format(wul));
            yEntrys.add(new PieEntry(wul, "WiFi UL (" + small + "MB)"));
        }

        DecimalFormat percentFormat = new DecimalFormat("#");

        TextView titleView = card.titleView;
        PieChart chart = card.chart;
        Context context = card.context;

        // The title suffix follows the shared static period. Any period not matched here leaves
        // the title and the centre text as they were.
        if (PieDataUsageCard.period == Enums.TimePeriod.ALL_TIME) {
            titleView.setText(context.getString(R.string.sb_cardTitleData) + " " + context.getString(R.string.sb_allTime));
            chart.setCenterText(percentFormat.format(total) + context.getString(R.string.MB));
        } else if (PieDataUsageCard.period == Enums.TimePeriod.TODAY) {
            titleView.setText(context.getString(R.string.sb_cardTitleData) + " " + context.getString(R.string.sb_pastDay));
            chart.setCenterText(percentFormat.format(total) + context.getString(R.string.MB));
        } else if (PieDataUsageCard.period == Enums.TimePeriod.ONE_WEEK) {
            titleView.setText(context.getString(R.string.sb_cardTitleData) + " " + context.getString(R.string.sb_pastWeek));
            chart.setCenterText(percentFormat.format(total) + context.getString(R.string.MB));
        }

        PieDataSet dataSet = new PieDataSet(yEntrys, "");
        // A highlighted slice would be pushed 5 units outward.
        dataSet.setSelectionShift(5f);

        // Slices take colours in entry order: the ColorTemplate.MATERIAL_COLORS colours first, then holo blue.
        ArrayList<Integer> datacolors = new ArrayList<Integer>();
        for (int c : ColorTemplate.MATERIAL_COLORS)
            datacolors.add(c);

        datacolors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(datacolors);

        PieData data = new PieData(dataSet);
        // The card's ValueFormatter is attached, but value drawing is switched off below, so the
        // sizes reach the user only through the slice labels.
        data.setValueFormatter(card.new ValueFormatter(0));

        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        data.setDrawValues(false);

        // The new data replaces the whole previous data set.
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);
        // Forces a redraw so the new slices and centre text appear.
        chart.invalidate();

    }

    /**
     * Only stores the two references; nothing is computed until run.
     */
    public FillDataUsagePie(PieDataUsageCard.RefreshDataUsage refreshDataUsage, DataUsage dataUsage) {
        this.refreshDataUsage = refreshDataUsage;
        this.dataUsage = dataUsage;
    }
}
