package com.evtavo.hdmeasure.cards;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtavo.hdmeasure.Enums;
import com.evtavo.hdmeasure.R;
import com.evtavo.hdmeasure.cards.types.CardTime;
import com.github.mikephil.charting.charts.BarChart;

/** Download and upload speeds of the stored tests. */
public class BarThroughputCard extends CardTime {
    public final Context context;
    public final TextView titleView;
    public static Enums.TimePeriod selectedPeriod = Enums.TimePeriod.ONE_WEEK;

    public BarThroughputCard(Context context, TextView titleView, BarChart downloadChart, BarChart uploadChart, View tapHousing) {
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
        titleView.setText(context.getString(R.string.sb_cardTitleLoad) + " " + context.getString(selectedPeriod == Enums.TimePeriod.TODAY
                ? R.string.sb_pastDay : selectedPeriod == Enums.TimePeriod.ONE_WEEK ? R.string.sb_pastWeek : R.string.sb_allTime));
    }
}
