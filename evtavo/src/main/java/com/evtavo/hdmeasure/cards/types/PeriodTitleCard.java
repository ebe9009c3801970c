/*
 * Keeps a per-instance period and shows it in the card title. setPeriod stores the period and
 * calls refresh, which writes the title string followed by a period label.
 */
package com.evtavo.hdmeasure.cards.types;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtavo.hdmeasure.Enums;
import com.evtavo.hdmeasure.R;

/** A card whose title names what it shows and the period chosen from its menu. */
public abstract class PeriodTitleCard extends CardTime {
    public final Context context;
    public final TextView titleView;
    private final int titleId;
    /**
     * Field initialisers run before the constructor body, so the first refresh already sees
     * ONE_WEEK.
     */
    public Enums.TimePeriod selectedPeriod = Enums.TimePeriod.ONE_WEEK;

    protected PeriodTitleCard(Context context, TextView titleView, int titleId, View tapHousing) {
        this.context = context;
        this.titleView = titleView;
        this.titleId = titleId;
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
        // TODAY maps to past day, ONE_WEEK to past week, and any other period, such as ALL_TIME,
        // to all time.
        titleView.setText(context.getString(titleId) + " " + context.getString(selectedPeriod == Enums.TimePeriod.TODAY
                ? R.string.sb_pastDay : selectedPeriod == Enums.TimePeriod.ONE_WEEK ? R.string.sb_pastWeek : R.string.sb_allTime));
    }
}
