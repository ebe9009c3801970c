/*
 * Holds one ticket read from JSON, where status, title, date and url are all required non-null
 * strings.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TicketDTO(
  @Json(name = "status")
  val status: String,
  @Json(name = "title")
  val title: String,
  @Json(name = "date")
  val date: String,
  @Json(name = "url")
  val url: String
)
