package com.elrefen.support.area.data

/** Model class representing a ticket (title, date, status, url). */
data class TicketData(
    val status: String,
    val title: String,
    val date: String,
    val url: String
)
