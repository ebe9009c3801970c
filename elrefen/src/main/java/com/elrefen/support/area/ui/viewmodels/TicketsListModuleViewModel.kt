/*
 * Holds tickets, emptyCaseUrl and an overlay flag; the base class always receives true as its
 * second argument.
 */
package com.elrefen.support.area.ui.viewmodels

import com.elrefen.support.area.domain.Ticket

data class TicketsListModuleViewModel(

    val emptyCaseUrl: String,
    val tickets: List<Ticket>,
    val shouldOverlayHeader: Boolean,
    override val trackingContext: SupportAreaTrackingContext
) :
    SupportAreaModuleViewModel(trackingContext, true)
