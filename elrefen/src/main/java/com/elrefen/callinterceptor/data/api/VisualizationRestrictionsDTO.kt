/*
 * Holds three required JSON values, timeFrame, maxTimesDismissed and enabled, none of which may be
 * null.
 */
package com.elrefen.callinterceptor.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VisualizationRestrictionsDTO(
    @Json(name = "timeFrame")
    val timeFrame: Long,
    @Json(name = "maxTimesDismissed")
    val maxTimesDismissed: Int,
    @Json(name = "enabled")
    val enabled: Boolean
)
