/*
 * Carries a bookings module's URL, open count and header-overlay flag; unlike most modules here,
 * it passes true for emphasis.
 */
package com.elrefen.support.area.ui.viewmodels

data class BookingsModuleViewModel(
    val url: String,
    val openCount: Int,
    val shouldOverlayHeader: Boolean,
    override val trackingContext: SupportAreaTrackingContext
) : SupportAreaModuleViewModel(trackingContext, emphasized = true)
