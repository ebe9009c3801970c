/*
 * One ticket, whose status is nullable to match TicketStatus.get returning null for unknown text.
 */
package com.elrefen.support.area.domain

data class Ticket(val status: TicketStatus?, val title: String, val date: String, val url: String)
