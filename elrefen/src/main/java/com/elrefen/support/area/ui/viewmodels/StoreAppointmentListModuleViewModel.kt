/*
 * Holds a store-appointment module: a URL, the pending appointments and a header-overlay flag; it
 * is always emphasized and carries a non-null tracking context.
 */
package com.elrefen.support.area.ui.viewmodels

import com.elrefen.support.area.domain.SupportPendingStoreAppointment

data class StoreAppointmentListModuleViewModel(
    val url: String,
    val pendingAppointments: List<SupportPendingStoreAppointment>,
    val shouldOverlayHeader: Boolean,
    override val trackingContext: SupportAreaTrackingContext
) : SupportAreaModuleViewModel(
    emphasized = true,
    context = trackingContext
)
