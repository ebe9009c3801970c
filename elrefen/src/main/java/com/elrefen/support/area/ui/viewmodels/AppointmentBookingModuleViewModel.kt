/*
 * Holds the URL and tracking context for an appointment-booking module, passing false for
 * emphasis.
 */
package com.elrefen.support.area.ui.viewmodels

data class AppointmentBookingModuleViewModel(
    val url: String,
    override val trackingContext: SupportAreaTrackingContext
) : SupportAreaModuleViewModel(trackingContext, false)
