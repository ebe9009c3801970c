/*
 * Top-level content payload; both the categories list and the modules list are required.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDto(
    @Json(name = "categories") val categories: List<CategoryDto>,
    @Json(name = "modules") val modules: List<ModuleDto>
)
