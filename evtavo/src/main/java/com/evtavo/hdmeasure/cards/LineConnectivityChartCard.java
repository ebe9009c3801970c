/*
 * Sets the connectivity time holder's title view to the connectivity time distribution string when
 * the card is built, with no period label added.
 */
package com.evtavo.hdmeasure.cards;

import android.content.Context;

import com.evtavo.hdmeasure.R;
import com.evtavo.hdmeasure.adapters.CardViewAdapter;
import com.evtavo.hdmeasure.cards.types.Card;

/** Connection times of the stored tests over time. */
public class LineConnectivityChartCard extends Card {
    public LineConnectivityChartCard(Context context, CardViewAdapter.ConnectivityTimeHolder holder) {
        holder.title.setText(R.string.sb_cardTitleConnectivityTimeDistribution);
    }
}
