/*
 * Describes one support option read from JSON: title is required, while url and number may be
 * null.
 */
package com.elrefen.callinterceptor.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportOptionDO(
  @Json(name = "title") val title: String,
  @Json(name = "url") val url: String?,
  @Json(name = "number") val number: String?
)
