/*
 * Holds one required universalURL string that a Moshi-generated adapter reads and writes.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetDto(
    @Json(name = "universalURL")
    val universalURL: String,
)
