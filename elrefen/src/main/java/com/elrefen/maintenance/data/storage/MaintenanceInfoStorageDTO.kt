package com.elrefen.maintenance.data.storage

import com.elrefen.maintenance.data.MaintenanceInfoDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The last maintenance info received, with the time it was stored. */
@JsonClass(generateAdapter = true)
data class MaintenanceInfoStorageDTO(
    @Json(name = "maintenanceInfo") val maintenanceInfoDTO: MaintenanceInfoDTO,
    @Json(name = "timestamp") val timestamp: Long
)
