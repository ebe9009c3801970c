/*
 * Formats epoch-millisecond timestamps and checks them against day and year ranges built from the
 * current time in Joda-Time's default zone. Each Interval includes its start and excludes its end.
 */
package com.elrefen.commons.util

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Instant
import org.joda.time.Interval
import org.joda.time.format.DateTimeFormat

open class RelativeDateUtils {

    open fun getFormattedDate(inputTimestamp: Long, datePattern: String): String =
        DateTimeFormat.forPattern(datePattern)
            .print(inputTimestamp)

    /**
     * Spans the eight whole days before today's midnight, so today is not included. At noon on the
     * 10th, it covers the 2nd 00:00 up to the 10th 00:00.
     */
    open fun isEightDaysBeforeFromNow(inputTimestamp: Long): Boolean =
        Interval(DateTime.now().minusDays(8).withTimeAtStartOfDay(), Days.days(8)).contains(inputTimestamp)

    open fun isToday(inputTimestamp: Long): Boolean =
        Interval(DateTime.now().withTimeAtStartOfDay(), Days.ONE).contains(inputTimestamp)

    open fun isTomorrow(inputTimestamp: Long): Boolean =
        Interval(DateTime.now().plusDays(1).withTimeAtStartOfDay(), Days.ONE).contains(inputTimestamp)

    open fun isYesterday(inputTimestamp: Long): Boolean =
        Interval(DateTime.now().minusDays(1).withTimeAtStartOfDay(), Days.ONE).contains(inputTimestamp)

    /**
     * True for any instant from January 1st 00:00 of this year onward, including later years.
     */
    open fun isCurrentYear(inputTimestamp: Long): Boolean =
        DateTime.now().withDayOfYear(1).withTimeAtStartOfDay() <= Instant(inputTimestamp)
}
