/*
 * Sets up the card titled with the connectivity time distribution string. The PeriodTitleCard
 * constructor calls attachMenu with tapHousing, then writes that title plus the selected period's
 * label, which is past week at first.
 */
package com.evtavo.hdmeasure.cards;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtavo.hdmeasure.R;
import com.evtavo.hdmeasure.cards.types.PeriodTitleCard;
import com.github.mikephil.charting.charts.BarChart;

/** Connection times of the stored tests, split by network. */
public class BarConnectionTimeSplitCard extends PeriodTitleCard {
    public BarConnectionTimeSplitCard(Context context, TextView titleView, BarChart chart, View tapHousing) {
        super(context, titleView, R.string.sb_cardTitleConnectivityTimeDistribution, tapHousing);
    }
}
