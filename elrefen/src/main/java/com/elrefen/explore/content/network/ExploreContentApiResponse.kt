/*
 * Response body in which every property has a default, so an empty object {} decodes to available
 * false, a null reason and null content.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreContentApiResponse(
    @Json(name = "available") val available: Boolean = false,
    @Json(name = "notAvailableReason") val notAvailableReason: String? = null,
    @Json(name = "content") val content: ContentDto? = null
)
