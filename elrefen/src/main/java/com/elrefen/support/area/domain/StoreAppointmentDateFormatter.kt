/*
 * Builds an appointment's date line from a day label and a time phrase. The day label is today,
 * tomorrow or a dd/MM/yyyy date. The time phrase comes from a string resource: a from-to range or
 * a single start time.
 */
package com.elrefen.support.area.domain

import telefonica.de.blau.R
import com.elrefen.commons.util.RelativeDateUtils
import com.elrefen.core.util.ResourceProvider
import org.joda.time.DateTime

class StoreAppointmentDateFormatter(

    private val resourceProvider: ResourceProvider,
    private val dateUtils: RelativeDateUtils
) {

    fun getFormattedStringDate(startDate: DateTime, endDate: DateTime?): String {

        // Today is tested before tomorrow, and any other day, past or later, falls to the numeric
        // date.
        val startDateString = when {
            dateUtils.isToday(startDate.millis) -> resourceProvider.getString(R.string.today)
            dateUtils.isTomorrow(startDate.millis) -> resourceProvider.getString(R.string.tomorrow)
            else -> dateUtils.getFormattedDate(startDate.millis, DATE_FORMAT)
        }
        val startHourString = dateUtils.getFormattedDate(startDate.millis, TIME_FORMAT)

        // Only the end's HH:mm is used, so its day is never shown. A null end selects the
        // single-time template.
        val dateTimeMessage = if (endDate !== null) {
            val endHourString = dateUtils.getFormattedDate(endDate.millis, TIME_FORMAT)
            resourceProvider.getString(R.string.date_from_to_format,
                startHourString,
                endHourString)
        } else {
            resourceProvider.getString(R.string.date_at_format, startHourString)
        }

        return "$startDateString $dateTimeMessage"
    }

    companion object {
        private const val DATE_FORMAT = "dd/MM/yyyy"
        private const val TIME_FORMAT = "HH:mm"
    }

}
