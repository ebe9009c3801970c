package com.elrefen.support.area.ui.view.renderer.ticketing

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A ticket's row in the tickets carousel. */
class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view)
