package com.elrefen.explore.content.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A validity period, given in seconds by its "from" and "to" values,
 * with a flag telling whether its indicator is shown.
 */
@JsonClass(generateAdapter = true)
data class ValidityPeriodDto(
    @Json(name = "from") val fromSeconds: Long,
    @Json(name = "to") val toSeconds: Long,
    @Json(name = "showIndicator") val showIndicator: Boolean
)
