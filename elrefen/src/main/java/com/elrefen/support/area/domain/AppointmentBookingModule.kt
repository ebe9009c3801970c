/*
 * Immutable support-area module variant carrying a single URL string.
 */
package com.elrefen.support.area.domain

data class AppointmentBookingModule(
        val url: String
) : SupportAreaModule()
