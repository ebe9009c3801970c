package com.evtavo.hdmeasure.cards;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtavo.hdmeasure.Enums;
import com.evtavo.hdmeasure.R;
import com.evtavo.hdmeasure.cards.types.CardTime;
import com.github.mikephil.charting.charts.BarChart;

/** Connection times of the stored tests, split by network. */
public class BarConnectionTimeSplitCard extends CardTime {
    public final Context context;
    public final TextView titleView;
    public static Enums.TimePeriod selectedPeriod = Enums.TimePeriod.ONE_WEEK;

    public BarConnectionTimeSplitCard(Context context, TextView titleView, BarChart chart, View tapHousing) {
        this.context = context;
        this.titleView = titleView;
        attachMenu(context, tapHousing);
        refresh();
    }

    @Override
    public void setPeriod(Enums.TimePeriod period) {
        selectedPeriod = period;
        refresh();
    }

    @Override
    public void refresh() {
        titleView.setText(context.getString(R.string.sb_cardTitleConnectivityTimeDistribution) + " " + context.getString(selectedPeriod == Enums.TimePeriod.TODAY
                ? R.string.sb_pastDay : selectedPeriod == Enums.TimePeriod.ONE_WEEK ? R.string.sb_pastWeek : R.string.sb_allTime));
    }
}
