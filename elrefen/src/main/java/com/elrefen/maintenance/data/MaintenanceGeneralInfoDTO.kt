/*
 * Describes the general maintenance state read from JSON: a required on/off flag, optional polling
 * settings, and optional message, title and button text.
 */
package com.elrefen.maintenance.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaintenanceGeneralInfoDTO(
    @Json(name = "maintenanceEnabled") val maintenanceEnabled: Boolean,
    @Json(name = "pollingConfig") val pollingConfig: MaintenancePollingConfigDTO?,
    @Json(name = "message") val message: String?,
    @Json(name = "title") val title: String? = null,
    @Json(name = "button") val button: String? = null,
)
