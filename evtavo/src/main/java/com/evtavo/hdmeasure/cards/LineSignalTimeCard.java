/*
 * Builds a period card titled with the radio bearer string. The PeriodTitleCard constructor calls
 * attachMenu with tapHousing and sets the title with the selected period's label, past week at
 * first.
 */
package com.evtavo.hdmeasure.cards;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtavo.hdmeasure.R;
import com.evtavo.hdmeasure.cards.types.PeriodTitleCard;
import com.github.mikephil.charting.charts.LineChart;

/** Signal strength of the stored tests over time. */
public class LineSignalTimeCard extends PeriodTitleCard {
    public LineSignalTimeCard(Context context, TextView titleView, LineChart chart, View tapHousing) {
        super(context, titleView, R.string.sb_cardTitleRadioBearer, tapHousing);
    }
}
