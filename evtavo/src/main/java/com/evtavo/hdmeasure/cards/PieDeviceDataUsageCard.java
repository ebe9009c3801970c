package com.evtavo.hdmeasure.cards;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtavo.hdauthenticate.HDAuthenticate;
import com.evtavo.hdmeasure.Enums;
import com.evtavo.hdmeasure.cards.types.CardTime;
import com.evtavo.hdmeasure.data.DataStatsManager;
import com.evtavo.hdmeasure.data.DeviceDataUsage;
import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

/** Pie of the data moved over mobile and wifi in the chosen period. */
public class PieDeviceDataUsageCard extends CardTime {
    public static Enums.TimePeriod period = Enums.TimePeriod.ONE_WEEK;

    public final Context context;
    public final TextView titleView;
    public final PieChart chart;

    public PieDeviceDataUsageCard(Context context, TextView titleView, PieChart chart, View tapHousing) {
        this.context = context;
        this.titleView = titleView;
        this.chart = chart;
        attachMenu(context, tapHousing);
        refresh();
    }

    @Override
    public void setPeriod(Enums.TimePeriod period) {
        PieDeviceDataUsageCard.period = period;
        refresh();
    }

    @Override
    public void refresh() {
        new Thread(new RefreshDataUsage(this)).start();
    }

    /** Reads the counters off the main thread, then fills the chart on it. */
    public static class RefreshDataUsage implements Runnable {
        public final PieDeviceDataUsageCard this$0;

        public RefreshDataUsage(PieDeviceDataUsageCard card) {
            this.this$0 = card;
        }

        @Override
        public void run() {
            Context context = this$0.context;
            DeviceDataUsage usage = new DataStatsManager(context,
                    HDAuthenticate.getInstance(context).getSessionManager().getMeasSession().getBrowserUuid()).getDeviceDataUsage(period);
            Runnable fill = new PieDeviceDataUsageCard$RefreshDataUsage$1(this, usage);
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(fill);
            } else {
                this$0.chart.post(fill);
            }
        }
    }

    /** Slice values as whole numbers with the given decimals. */
    public class ValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
        private final DecimalFormat format;

        public ValueFormatter(int decimals) {
            StringBuilder pattern = new StringBuilder("#");
            if (decimals > 0) {
                pattern.append('.');
                for (int i = 0; i < decimals; i++) pattern.append('#');
            }
            format = new DecimalFormat(pattern.toString());
        }

        @Override
        public String getFormattedValue(float value) {
            return format.format(value);
        }
    }
}
