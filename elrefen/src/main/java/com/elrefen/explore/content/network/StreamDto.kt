package com.elrefen.explore.content.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A stream entry: its name, its size in width and height, and its url.
 */
@JsonClass(generateAdapter = true)
data class StreamDto(
    @Json(name = "name") val name: String,
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int,
    @Json(name = "url") val url: String
)
