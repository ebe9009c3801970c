/*
 * Shows device-wide data usage for one period as a pie, with the counts read on a separate thread.
 * setPeriod and refresh start a thread that asks DataStatsManager for the browser UUID's
 * DeviceDataUsage. It then hands FillDeviceDataUsagePie to post for the main thread. Construction
 * already triggers a first load through the PieUsageCard constructor.
 */
package com.evtavo.hdmeasure.cards;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtavo.hdauthenticate.HDAuthenticate;
import com.evtavo.hdmeasure.Enums;
import com.evtavo.hdmeasure.cards.types.PieUsageCard;
import com.evtavo.hdmeasure.data.DataStatsManager;
import com.evtavo.hdmeasure.data.DeviceDataUsage;
import com.github.mikephil.charting.charts.PieChart;

/** Pie of the device data moved over mobile and wifi in the chosen period. */
public class PieDeviceDataUsageCard extends PieUsageCard {
    /**
     * Static and separate from PieDataUsageCard.period, so the two pie cards keep their own
     * periods but every device card shares this one.
     */
    public static Enums.TimePeriod period = Enums.TimePeriod.ONE_WEEK;

    public PieDeviceDataUsageCard(Context context, TextView titleView, PieChart chart, View tapHousing) {
        super(context, titleView, chart, tapHousing);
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

    public static class RefreshDataUsage implements Runnable {
        public final PieDeviceDataUsageCard card;

        public RefreshDataUsage(PieDeviceDataUsageCard card) {
            this.card = card;
        }

        @Override
        public void run() {
            Context context = card.context;
            final Enums.TimePeriod requested = period;
            DeviceDataUsage usage = new DataStatsManager(context,
                    HDAuthenticate.getInstance(context).getSessionManager().getMeasSession().getBrowserUuid()).getDeviceDataUsage(requested);
            final Runnable update = new FillDeviceDataUsagePie(this, usage);
            card.post(new Runnable() {
                @Override
                public void run() {
                    // The period is compared again on the main thread, so a load for a period the
                    // user has since left is discarded instead of overwriting the newer chart.
                    if (requested == period) {
                        update.run();
                    }
                }
            });
        }
    }
}
