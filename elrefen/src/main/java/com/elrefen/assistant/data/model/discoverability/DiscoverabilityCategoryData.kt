/*
 * Holds one category in the discoverability JSON, with field names that Gson and Moshi both read
 * the same way. Moshi reads it through DiscoverabilityCategoryDataJsonAdapter.
 */
package com.elrefen.assistant.data.model.discoverability

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only iconFinder may be null. Because a category is itself a DiscoverabilityElementData, the
 * suggestions list may hold nested categories as well as suggestions.
 */
@JsonClass(generateAdapter = true)
data class DiscoverabilityCategoryData(
        @SerializedName("id") @Json(name = "id") val id: String,
        @SerializedName("text") @Json(name = "text") val text: String,
        @SerializedName("displayText") @Json(name = "displayText") val displayText: String,
        @SerializedName("icon") @Json(name = "icon") val icon: String,
        @SerializedName("iconFinder") @Json(name = "iconFinder") val iconFinder: String?,
        @SerializedName("suggestions")
        @Json(name = "suggestions")
        val suggestions: List<DiscoverabilityElementData>
) : DiscoverabilityElementData()
