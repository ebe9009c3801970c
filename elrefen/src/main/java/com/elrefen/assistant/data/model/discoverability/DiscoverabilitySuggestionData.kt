/*
 * Holds one selectable suggestion: its spoken and display text, a value, and a type.
 */
package com.elrefen.assistant.data.model.discoverability

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When no type is passed to the constructor, it defaults to SuggestionType.BUTTON.
 */
@JsonClass(generateAdapter = true)
data class DiscoverabilitySuggestionData(
        @SerializedName("text") @Json(name = "text") val text: String,
        @SerializedName("displayText") @Json(name = "displayText") val displayText: String,
        @SerializedName("value") @Json(name = "value") val value: SuggestionValueData,
        @SerializedName("type") @Json(name = "type") val type: SuggestionType = SuggestionType.BUTTON
) : DiscoverabilityElementData()
