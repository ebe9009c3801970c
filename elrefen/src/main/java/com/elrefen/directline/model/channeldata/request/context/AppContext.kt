/*
 * Holds the context sent with a request: a timestamp string, device, channel and application
 * records, and optional context filters. Each one is mapped to the same JSON name for both Gson
 * and Moshi.
 */
package com.elrefen.directline.model.channeldata.request.context

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppContext(
        @SerializedName("timestamp") @Json(name = "timestamp") val timestamp: String,
        @SerializedName("device") @Json(name = "device") val device: Device,
        @SerializedName("channel") @Json(name = "channel") val channel: Channel,
        @SerializedName("application") @Json(name = "application") val application: Application,
        @SerializedName("contextFilters") @Json(name = "contextFilters") val contextFilters: List<String>?,
)
