/*
 * Holds a payload made of a type string and a list of maps from strings to GraphData lists;
 * neither field has a default.
 */
package com.elrefen.directline.model.channeldata.response.customdata

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomData(
    @SerializedName(value = "type") @Json(name = "type") val type: String,
    @SerializedName(value = "data") @Json(name = "data") val data: List<Map<String, List<GraphData>>>
)
