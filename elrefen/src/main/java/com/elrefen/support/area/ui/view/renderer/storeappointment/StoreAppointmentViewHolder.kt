package com.elrefen.support.area.ui.view.renderer.storeappointment

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A pending store appointment's row in the appointments carousel. */
internal class StoreAppointmentViewHolder(view: View) : RecyclerView.ViewHolder(view)
