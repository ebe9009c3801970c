/*
 * Terms and conditions content as three required JSON strings: title, summary and url.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TermsAndConditionsActionContentDto(
    @Json(name = "title") val title: String,
    @Json(name = "summary") val summary: String,
    @Json(name = "url") val url: String
)
