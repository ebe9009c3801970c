package com.elrefen.maintenance.data

import com.squareup.moshi.Json

/** Maintenance of one section: whether it is on, and the texts its screen shows. */
data class MaintenanceSectionInfoDTO(
    @Json(name = "maintenanceEnabled") val maintenanceEnabled: Boolean,
    @Json(name = "message") val message: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "button") val button: String? = null,
)
