/*
 * Defines one node of a nested discoverability response, with display strings, optional icon and
 * type fields, a suggestion flag, an optional Value and optional child Elements. Moshi and Gson
 * annotations map it to the same JSON keys.
 */
package com.elrefen.directline.model.channeldata.response.discoverability

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * text, displayText and isSuggestion are non-null, so decoding rejects JSON that lacks them.
 */
@JsonClass(generateAdapter = true)
data class Element(
    @Json(name = "text")
    @field:SerializedName("text")
    val text: String,
    @Json(name = "type")
    @field:SerializedName("type")
    val type: String?,
    @Json(name = "display_text")
    @field:SerializedName("display_text")
    val displayText: String,
    @Json(name = "icon")
    @field:SerializedName("icon")
    val icon: String?,
    @Json(name = "iconFinder")
    @field:SerializedName("iconFinder")
    val iconFinder: String?,
    @Json(name = "is_suggestion")
    @field:SerializedName("is_suggestion")
    val isSuggestion: Boolean,
    @Json(name = "value")
    @field:SerializedName("value")
    val value: Value?,
    @Json(name = "elements")
    @field:SerializedName("elements")
    val elements: List<Element>?,
)
