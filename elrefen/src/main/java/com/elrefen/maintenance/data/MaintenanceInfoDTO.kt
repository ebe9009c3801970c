package com.elrefen.maintenance.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Maintenance object holding the general info and the per-section info
 */
@JsonClass(generateAdapter = true)
data class MaintenanceInfoDTO(
    @Json(name = "general") val generalInfo: MaintenanceGeneralInfoDTO?,
    @Json(name = "sections") val sectionsInfo: Map<String, MaintenanceSectionInfoDTO>?
)
