/*
 * Holds the resolution string and the integer graphics width sent with request channel data; the
 * Moshi and Gson annotations map both properties to identical JSON keys.
 */
package com.elrefen.directline.model.channeldata.request

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageSettings(

    @Json(name = "resolution")
    @SerializedName("resolution")
    val resolution: String,

    @Json(name = "graphicsWidth")
    @SerializedName("graphicsWidth")
    val graphicsWidth: Int
)
