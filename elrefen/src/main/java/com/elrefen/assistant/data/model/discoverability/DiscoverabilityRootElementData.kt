package com.elrefen.assistant.data.model.discoverability

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required, so an absent or null greeting or elements fails parsing.
 */
@JsonClass(generateAdapter = true)
data class DiscoverabilityRootElementData(
        @SerializedName("greeting") @Json(name = "greeting") val greeting: String,
        @SerializedName("elements")
        @Json(name = "elements")
        val elements: List<DiscoverabilityElementData>
)
