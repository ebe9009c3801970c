/*
 * Turns an inbox timestamp into a label that gets coarser with age: time of day for today, the
 * localized yesterday string, then weekday, day and month, or a numeric date.
 */
package com.elrefen.inbox.feed.ui.util

import telefonica.de.blau.R
import com.elrefen.commons.util.RelativeDateUtils
import com.elrefen.core.util.ResourceProvider
import java.util.concurrent.TimeUnit

class InboxDateFormatter(private val resourceProvider: ResourceProvider,
                         private val relativeDateUtils: RelativeDateUtils) {

    /**
     * Seconds become milliseconds first, so 1700000000 is passed on as 1700000000000.
     */
    fun formatFromSeconds(timestamp: Long): String {
        val timestampInMillis = TimeUnit.SECONDS.toMillis(timestamp)
        return formatFromMillis(timestampInMillis)
    }


    fun formatFromMillis(timestamp: Long): String {
        // Checks run top to bottom, and the first match wins where checks overlap.
        return when {
            relativeDateUtils.isToday(timestamp) ->
                relativeDateUtils.getFormattedDate(timestamp, INBOX_TIME_FORMAT)
            relativeDateUtils.isYesterday(timestamp) ->
                resourceProvider.getString(R.string.yesterday)
            relativeDateUtils.isEightDaysBeforeFromNow(timestamp) ->
                relativeDateUtils.getFormattedDate(timestamp, INBOX_WEEK_DAY_FORMAT)
            relativeDateUtils.isCurrentYear(timestamp) ->
                relativeDateUtils.getFormattedDate(timestamp, INBOX_DATE_DAY_FORMAT)
            else ->
                relativeDateUtils.getFormattedDate(timestamp, INBOX_YEARLY_DATE_FORMAT)
        }
    }

    companion object {
        /**
         * Using standard date-pattern letters, HH:mm is 24-hour time such as 09:05, d MMM gives
         * day and short month, dd/MM/yy is zero-padded with a two-digit year, and EEEE is the full
         * weekday name.
         */
        private const val INBOX_TIME_FORMAT = "HH:mm"
        private const val INBOX_DATE_DAY_FORMAT = "d MMM"
        private const val INBOX_YEARLY_DATE_FORMAT = "dd/MM/yy"
        private const val INBOX_WEEK_DAY_FORMAT = "EEEE"
    }
}
