/*
 * Describes one support topic read from JSON: only the title is required, and each topic may hold
 * nested subtopics of the same type.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportAreaTopicDTO(
    @Json(name = "title")
    val title: String,
    @Json(name = "url")
    val url: String?,
    @Json(name = "category")
    val category: String?,
    @Json(name = "subTopics")
    val subTopics: List<SupportAreaTopicDTO>?,
)
