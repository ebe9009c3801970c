package com.elrefen.directline.model.channeldata.response.discoverability

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.directline.model.JsonContent

/**
 * RESPONSE
 */
  @JsonClass(generateAdapter = true)
  data class Discoverability(
    @Json(name = "greetings") @SerializedName("greetings") val greeting: String,
    @Json(name = "elements") @SerializedName("elements") val elements: List<Element>
) : JsonContent()
