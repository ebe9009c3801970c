/*
 * Holds one category from the content response; id and name are required, and asset may be null.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryDto(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "asset") val asset: AssetDto?
)
