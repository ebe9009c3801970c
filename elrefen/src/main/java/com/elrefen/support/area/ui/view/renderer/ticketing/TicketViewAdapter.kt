/*
 * Supplies the carousel pages, one ticket row per ticket. Each row is inflated from its own layout
 * and bound with the ticket's title, date and optional status tag. A tap reports only the adapter
 * position, and the caller looks the ticket up in its own list.
 */
package com.elrefen.support.area.ui.view.renderer.ticketing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordalin.mistica.list.ListRowView
import com.lordalin.mistica.tag.TagView
import com.elrefen.support.area.domain.Ticket
import telefonica.de.blau.R

class TicketViewAdapter(
    private val tickets: List<Ticket>,
    private val onClickListener: (Int) -> Unit
) : RecyclerView.Adapter<TicketViewHolder>() {
    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val ticket = tickets[position]
        (holder.itemView as ListRowView).apply {
            setTitle(ticket.title)
            setSubtitle(ticket.date)
            getHeadline()?.findViewById<TagView>(R.id.tagview)
                ?.apply {
                    ticket.status?.apply {
                        setTagStyle(tagStyle)
                        setText(tagText)
                    }
                }
            setOnClickListener {
                // The position captured at bind time stays valid because the adapter never changes
                // its tickets list.
                onClickListener(position)
            }
        }
    }

    /**
     * attachToRoot is false because the RecyclerView adds the created view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder =
        TicketViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.support_area_ticket_row, parent, false)
        )

    override fun getItemCount(): Int = tickets.size
}
