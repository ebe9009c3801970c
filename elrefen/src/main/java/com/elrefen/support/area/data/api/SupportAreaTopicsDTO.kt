/*
 * Wraps the top-level topic list, which becomes an empty list when it is missing.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportAreaTopicsDTO(
    @Json(name = "supportTopics")
    val supportTopics: List<SupportAreaTopicDTO> = listOf(),
)
