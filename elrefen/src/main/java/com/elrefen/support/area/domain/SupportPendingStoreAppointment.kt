/*
 * One pending store appointment with a prebuilt date line.
 */
package com.elrefen.support.area.domain

data class SupportPendingStoreAppointment(val title: String,
                                          val dateToShow: String)
