/*
 * Pairs a numeric amount with its unit; both keys must be present and non-null, since neither has
 * a default.
 */
package com.elrefen.directline.model.channeldata.response.customdata

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @SerializedName(value = "amount") @Json(name = "amount") val amount: Float,
    @SerializedName(value = "unit") @Json(name = "unit") val unit: String
)
