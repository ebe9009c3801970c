/*
 * Combines a URL with a list of pending store appointment entries for the given module type.
 */
package com.elrefen.support.area.data

data class StoreAppointmentListModuleData(
    val type: SupportAreaModuleType,
    val url: String,
    val pendingAppointments: List<SupportPendingStoreAppointmentData>
) : SupportAreaModuleData()
