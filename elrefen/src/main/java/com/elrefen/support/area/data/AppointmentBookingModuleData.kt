/*
 * Holds a module type and URL as an immutable value compared field by field.
 */
package com.elrefen.support.area.data

data class AppointmentBookingModuleData(
    val type: SupportAreaModuleType,
    val url: String
) : SupportAreaModuleData()
