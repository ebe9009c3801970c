/*
 * Response body holding one url, which takes its default when the JSON omits it.
 */
package com.elrefen.explore.resolveurl.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreResolveUrlApiResponse(
    @Json(name = "url") val url: String = ""
)
