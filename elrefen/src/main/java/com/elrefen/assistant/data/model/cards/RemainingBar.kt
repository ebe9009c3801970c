/*
 * Holds a remaining-usage bar reading with three required Data values, a required progress Float
 * and optional start and end dates, tagged GraphType.REMAINING.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemainingBar(
    @Json(name = "max") val max: Data,
    @Json(name = "usage") val usage: Data,
    @Json(name = "remaining") val remaining: Data,
    @Json(name = "progress") val progress: Float,
    @Json(name = "startDate") val startDate: String?,
    @Json(name = "endDate") val endDate: String?
) : Graph(GraphType.REMAINING)
