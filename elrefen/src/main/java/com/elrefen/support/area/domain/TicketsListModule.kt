/*
 * A support area module carrying the tickets to list plus an emptyCaseUrl.
 */
package com.elrefen.support.area.domain

data class TicketsListModule(
    val emptyCaseUrl: String,
    val tickets: List<Ticket>,
) : SupportAreaModule()
