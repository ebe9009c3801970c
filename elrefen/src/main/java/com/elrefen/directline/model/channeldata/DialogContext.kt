/*
 * Holds one dialogContext entry: a text and its Intent. Both are required, so Moshi decoding
 * rejects an entry missing either.
 */
package com.elrefen.directline.model.channeldata

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.directline.model.channeldata.response.Intent

@JsonClass(generateAdapter = true)
data class DialogContext(
  @SerializedName("text")
  @Json(name = "text") val text: String,
  @SerializedName("intent")
  @Json(name = "intent") val intent: Intent
)
