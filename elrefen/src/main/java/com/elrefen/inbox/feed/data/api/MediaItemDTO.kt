/*
 * Carries one media item's type and url as non-null strings read from JSON.
 */
package com.elrefen.inbox.feed.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaItemDTO(
    @Json(name = "type") val type: String,
    @Json(name = "url") val url: String
)
