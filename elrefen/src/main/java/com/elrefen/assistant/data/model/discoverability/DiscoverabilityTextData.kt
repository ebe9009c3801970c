/*
 * Holds a plain text discoverability element, read from JSON key text, with type defaulting to
 * TEXT when that key is absent.
 */
package com.elrefen.assistant.data.model.discoverability

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoverabilityTextData(
    @Json(name = "text") @SerializedName("text") val displayText: String,
    @Json(name = "type") @SerializedName("type") val type: SuggestionType = SuggestionType.TEXT
) : DiscoverabilityElementData()
