/*
 * Holds the optional contentCategory and contentGroup strings nested under a service's
 * statisticsParams.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportServiceStatisticsParamsDTO(
  @Json(name = "contentCategory")
  val contentCategory: String?,
  @Json(name = "contentGroup")
  val contentGroup: String?
)
