/*
 * Holds optional polling delays; either one may be absent and then decodes as null.
 */
package com.elrefen.maintenance.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaintenancePollingConfigDTO(
    @Json(name = "baseDelay") val baseDelay: Int?,
    @Json(name = "variableDelay") val variableDelay: Int?
)
