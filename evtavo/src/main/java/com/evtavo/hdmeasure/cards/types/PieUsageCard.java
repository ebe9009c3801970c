package com.evtavo.hdmeasure.cards.types;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

/** A pie of data moved over mobile and wifi; the counters are read off the main thread. */
public abstract class PieUsageCard extends CardTime {
    public final Context context;
    public final TextView titleView;
    public final PieChart chart;

    protected PieUsageCard(Context context, TextView titleView, PieChart chart, View tapHousing) {
        this.context = context;
        this.titleView = titleView;
        this.chart = chart;
        attachMenu(context, tapHousing);
        refresh();
    }

    /** Fills the chart on the main thread. */
    protected void post(Runnable fill) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(fill);
        } else {
            chart.post(fill);
        }
    }

    /** Slice values with the given decimals. */
    public class ValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
        private final DecimalFormat format;

        public ValueFormatter(int decimals) {
            format = new DecimalFormat(decimals > 0 ? "#." + "#".repeat(decimals) : "#");
        }

        @Override
        public String getFormattedValue(float value) {
            return format.format(value);
        }
    }
}
