/*
 * Points a tickets module at one url, passing true as the base class's second argument.
 */
package com.elrefen.support.area.ui.viewmodels

data class TicketsModuleViewModel(

    val url: String,
    val shouldOverlayHeader: Boolean,
    override val trackingContext: SupportAreaTrackingContext
) :
    SupportAreaModuleViewModel(trackingContext, true)
