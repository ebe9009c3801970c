/*
 * Holds one support option read from JSON: a required title plus an optional url and refNumber.
 */
package com.elrefen.callinterceptor.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportOptionDTO(
    @Json(name = "title")
    val title: String,
    @Json(name = "url")
    val url: String?,
    @Json(name = "refNumber")
    val refNumber: String?
)
