/*
 * Pairs required link text with an ActionDto, each read from the JSON key of the same name.
 */
package com.elrefen.explore.detail.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LinkDto(
    @Json(name = "text")
    public val text: String,
    @Json(name = "action")
    public val action: ActionDto
)
