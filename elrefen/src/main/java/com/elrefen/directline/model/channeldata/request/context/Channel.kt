package com.elrefen.directline.model.channeldata.request.context

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Channel part of the request context, holding the modality and the app id.
 */
@JsonClass(generateAdapter = true)
data class Channel(
        @SerializedName("modality")
        @Json(name = "modality")
        val modality: String,
        @SerializedName("appId")
        @Json(name = "appId")
        val appId: String
)
