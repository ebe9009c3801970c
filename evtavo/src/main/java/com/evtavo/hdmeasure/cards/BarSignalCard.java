/*
 * Sets the holder's title view to the radio bearer title string when the card is built; nothing
 * else is read or drawn here.
 */
package com.evtavo.hdmeasure.cards;

import android.content.Context;

import com.evtavo.hdmeasure.R;
import com.evtavo.hdmeasure.adapters.CardViewAdapter;
import com.evtavo.hdmeasure.cards.types.Card;

/** Signal strength by network generation. */
public class BarSignalCard extends Card {
    public BarSignalCard(Context context, CardViewAdapter.SignalViewHolder holder) {
        holder.title.setText(R.string.sb_cardTitleRadioBearer);
    }
}
