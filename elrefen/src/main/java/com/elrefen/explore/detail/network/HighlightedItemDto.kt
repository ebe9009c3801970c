/*
 * Holds a required title and value string pair, each mapped to the JSON key of the same name.
 */
package com.elrefen.explore.detail.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class HighlightedItemDto(
    @Json(name = "title")
    public val title: String,
    @Json(name = "value")
    public val `value`: String
)
