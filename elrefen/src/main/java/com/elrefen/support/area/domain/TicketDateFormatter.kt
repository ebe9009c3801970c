/*
 * Turns a ticket date into a localized label. Dates today and yesterday show only the time, and
 * older dates show day, month and year. Each case wraps the formatted part in its own string
 * resource.
 */
package com.elrefen.support.area.domain

import telefonica.de.blau.R
import com.elrefen.commons.util.RelativeDateUtils
import com.elrefen.core.util.ResourceProvider
import org.joda.time.DateTime

class TicketDateFormatter constructor(
    private val resourceProvider: ResourceProvider,
    private val dateUtils: RelativeDateUtils
) {
    fun getStringDate(date: DateTime): String {
        // Today is checked before yesterday, and every check and formatter receives the same
        // millis value.
        return when {
            dateUtils.isToday(date.millis) -> {
                resourceProvider.getString(
                    R.string.support_area_ticket_today_creation_date,
                    dateUtils.getFormattedDate(date.millis, TODAY_FORMAT)
                )
            }
            // Yesterday also uses the time-only pattern, so only the chosen string resource tells
            // it apart from today.
            dateUtils.isYesterday(date.millis) -> {
                resourceProvider.getString(
                    R.string.support_area_ticket_yesterday_creation_date,
                    dateUtils.getFormattedDate(date.millis, TODAY_FORMAT)
                )
            }
            else -> {
                resourceProvider.getString(
                    R.string.support_area_ticket_creation_date,
                    dateUtils.getFormattedDate(date.millis, FORMAT)
                )
            }
        }

    }

    /**
     * TODAY_FORMAT gives hours and minutes only, and FORMAT puts the day first, then the month,
     * then the four-digit year.
     */
    companion object {
        const val TODAY_FORMAT = "HH:mm"
        const val FORMAT = "dd/MM/yyyy"
    }
}
