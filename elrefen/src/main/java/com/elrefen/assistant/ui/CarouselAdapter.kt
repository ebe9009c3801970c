/*
 * Shows a fixed list of cards in a RecyclerView. Each item inflates the assistant_card layout, and
 * binding fills its card_layout container with the view the CardRenderer builds for the card at
 * that position.
 */
package com.elrefen.assistant.ui

import telefonica.de.blau.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.elrefen.assistant.data.model.cards.Card
import com.elrefen.assistant.ui.cards.renderers.CardRenderer

class CarouselAdapter(
    private val cards: List<Card>,
    private val cardRenderer: CardRenderer
) : RecyclerView.Adapter<CarouselAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.assistant_card, parent, false)

        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = cards[position]
        // Recycled holders still contain the previous card's view, so clearing first keeps exactly
        // one rendered card per item.
        holder.layout.removeAllViews()
        holder.layout.addView(cardRenderer.render(card))
    }

    override fun getItemCount() = cards.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Throws at holder creation if the inflated layout has no card_layout view.
         */
        val layout: LinearLayout = view.findViewById(R.id.card_layout)!!
    }
}
