/*
 * Display limits from JSON; the "maxDisplays" key fills maxTimesDismissed, so names differ between
 * JSON and code.
 */
package com.elrefen.callinterceptor.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VisualizationRestrictionsDO(
  @Json(name = "timeFrame") val timeFrame: Long,
  @Json(name = "maxDisplays") val maxTimesDismissed: Int,
  @Json(name = "enabled") val enabled: Boolean
)
