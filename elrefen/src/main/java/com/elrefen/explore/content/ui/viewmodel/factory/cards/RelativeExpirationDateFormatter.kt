/*
 * Formats an expiration instant relative to the current day. Today gets a day-resolution relative
 * string, tomorrow gets a relative span measured against the provider's time, and any other day
 * shows month and day without the year.
 */
package com.elrefen.explore.content.ui.viewmodel.factory.cards

import android.content.Context
import android.text.format.DateUtils

import com.elrefen.messenger.util.TimeProvider

import java.util.concurrent.TimeUnit

open class RelativeExpirationDateFormatter(
    private val context: Context,
    private val timeProvider: TimeProvider
) {

    /**
     * Tries to reproduce the behavior of [DateUtils.getRelativeDateTimeString] but using a different
     * reference date.
     */
    open fun format(time: Long, unit: TimeUnit): CharSequence {
        // Normalizes any unit to epoch milliseconds; for example, 90 seconds becomes 90000.
        val instant = unit.toMillis(time)
        return when {
            DateUtils.isToday(instant) -> DateUtils.getRelativeDateTimeString(
                context,
                instant,
                DateUtils.DAY_IN_MILLIS, // minResolution
                DateUtils.DAY_IN_MILLIS, // transitionResolution
                0
            )

            // True when the instant falls on tomorrow. DateUtils.isToday itself uses the device
            // clock; only this branch's span uses timeProvider.
            DateUtils.isToday(instant - DateUtils.DAY_IN_MILLIS) -> DateUtils.getRelativeTimeSpanString(
                instant,
                timeProvider.systemCurrentTimeMillis,
                DateUtils.DAY_IN_MILLIS,
                0
            )

            else -> DateUtils.formatDateTime(
                context,
                instant,
                DateUtils.FORMAT_NO_YEAR or
                    DateUtils.FORMAT_ABBREV_MONTH
            )
        }
    }
}
