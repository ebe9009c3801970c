/*
 * Pairs a url with pending appointments whose dates are already formatted text.
 */
package com.elrefen.support.area.domain

data class StoreAppointmentListModule(val url: String,
                                      val pendingAppointments: List<SupportPendingStoreAppointment>) : SupportAreaModule()
