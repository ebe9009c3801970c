/*
 * Image given by a drawable name and optional alt text, with image type "drawable".
 */
package com.elrefen.inappmessages.lib

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrawableImageDO(
  @Json(name = "name") val name: String,
  @Json(name = "alt") val alt: String?
) : ImageDO(type = "drawable")
