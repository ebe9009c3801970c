package com.elrefen.directline.model.channeldata.request.context

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Application part of the request context, holding the country id.
 */
@JsonClass(generateAdapter = true)
data class Application(
        @SerializedName("countryId")
        @Json(name = "countryId")
        val countryId: String
)
