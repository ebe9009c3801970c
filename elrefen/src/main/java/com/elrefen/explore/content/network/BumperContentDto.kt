/*
 * Holds a bumper's loop flag and its stream list, both required when read from JSON.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BumperContentDto(
  @Json(name = "autoLoop")
  public val autoLoop: Boolean,
  @Json(name = "streams")
  public val streams: List<StreamDto>,
)
