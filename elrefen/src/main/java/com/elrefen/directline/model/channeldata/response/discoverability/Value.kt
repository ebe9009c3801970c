/*
 * Holds an intent name and a list of string-to-string entity maps; both properties are required
 * and non-null when decoded.
 */
package com.elrefen.directline.model.channeldata.response.discoverability

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Value(
    @Json(name = "intent")
    @field:SerializedName("intent")
    val intent: String,
    @Json(name = "entities")
    @field:SerializedName("entities")
    val entities: List<Map<String, String>>,
)
