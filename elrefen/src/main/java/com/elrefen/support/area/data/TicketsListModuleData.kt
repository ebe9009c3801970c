package com.elrefen.support.area.data

/** Model class representing a list of tickets. */
data class TicketsListModuleData(
    val type: SupportAreaModuleType,
    val emptyCaseUrl: String,
    val tickets: List<TicketData>
) : SupportAreaModuleData()
