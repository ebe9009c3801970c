/*
 * Formats a millisecond timestamp as a localized label, a space and the short time only, with the
 * default locale and time zone, so the date is not shown.
 */
package com.elrefen.accountwidget.ui

import telefonica.de.blau.R

import android.content.Context

import java.text.DateFormat

import org.joda.time.DateTime

class LastUpdatedFormatter(private val context: Context) {

    fun format(timestamp: Long): String {
        val lastUpdated = DateFormat.getTimeInstance(DateFormat.SHORT).format(
            DateTime(timestamp).toDate()
        )
        return buildString {
            append(context.getString(R.string.account_widget_last_updated_time))
            append(" ")
            append(lastUpdated)
        }
    }
}
