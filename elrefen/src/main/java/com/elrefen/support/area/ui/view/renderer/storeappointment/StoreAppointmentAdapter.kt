/*
 * Feeds the pending store appointments into a RecyclerView as rows, each showing the appointment's
 * title and its display date. A tap reports only the adapter position to the supplied callback,
 * and the callback looks up the appointment itself.
 */
package com.elrefen.support.area.ui.view.renderer.storeappointment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordalin.mistica.list.ListRowView
import com.elrefen.support.area.domain.SupportPendingStoreAppointment
import telefonica.de.blau.R

internal class StoreAppointmentAdapter(
    private val pendingAppointments: List<SupportPendingStoreAppointment>,
    private val onClickListener: (position: Int) -> Unit,
) : RecyclerView.Adapter<StoreAppointmentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreAppointmentViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.support_area_store_appointment_row, parent, false)

        return StoreAppointmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: StoreAppointmentViewHolder, position: Int) {
        val item = pendingAppointments[position]
        (holder.itemView as ListRowView).run {
            setTitle(item.title)
            setSubtitle(item.dateToShow)
            // The captured position is the one from this bind, so the callback's lookup only
            // matches while the list passed in keeps the same order.
            setOnClickListener { onClickListener(position) }
        }
    }

    override fun getItemCount(): Int = pendingAppointments.size
}
