/*
 * Holds one Boolean, read from and written to the JSON key subscribed.
 */
package com.elrefen.loyalty.cardInteraction.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserItemDto(
    @Json(name = "subscribed") val isSubscribed: Boolean
)
