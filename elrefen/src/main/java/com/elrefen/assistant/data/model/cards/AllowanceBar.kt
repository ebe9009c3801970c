/*
 * Moshi model for the allowance bar card: max, min and remaining Data amounts, a progress value
 * and optional start and end dates, tagged GraphType.ALLOWANCE through Graph.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllowanceBar(
  @Json(name = "max") val max: Data,
  @Json(name = "min") val min: Data,
  @Json(name = "remaining") val remaining: Data,
  @Json(name = "progress") val progress: Float,
  @Json(name = "startDate") val startDate: String?,
  @Json(name = "endDate") val endDate: String?
) : Graph(GraphType.ALLOWANCE)
