/*
 * Moshi-parsed map from setting ID strings to Long values.
 */
package com.elrefen.usersettings.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnlightedSettings(
        @Json(name = "settingsIds") val settingsIds: Map<String, Long>
)
