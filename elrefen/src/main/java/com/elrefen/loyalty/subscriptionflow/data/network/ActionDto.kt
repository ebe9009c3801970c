/*
 * Holds one required string, read from and written to the JSON key url.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionDto(
    @Json(name = "url") val url: String
)
