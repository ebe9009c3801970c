/*
 * Holds a pending store appointment's title and Joda start time; the end time may be null.
 */
package com.elrefen.support.area.data

import org.joda.time.DateTime

data class SupportPendingStoreAppointmentData(
    val title: String,
    val startDateTime: DateTime,
    val endDateTime: DateTime?
)
