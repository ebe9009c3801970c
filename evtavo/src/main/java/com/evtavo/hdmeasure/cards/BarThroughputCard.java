/*
 * Builds a period card titled with the load string. PeriodTitleCard calls attachMenu with
 * tapHousing, then sets the title to that string plus the past-week label until another period is
 * chosen.
 */
package com.evtavo.hdmeasure.cards;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtavo.hdmeasure.R;
import com.evtavo.hdmeasure.cards.types.PeriodTitleCard;
import com.github.mikephil.charting.charts.BarChart;

/** Download and upload speeds of the stored tests. */
public class BarThroughputCard extends PeriodTitleCard {
    public BarThroughputCard(Context context, TextView titleView, BarChart downloadChart, BarChart uploadChart, View tapHousing) {
        super(context, titleView, R.string.sb_cardTitleLoad, tapHousing);
    }
}
