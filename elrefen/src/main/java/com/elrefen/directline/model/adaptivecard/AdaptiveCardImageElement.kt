/*
 * Image element whose type is fixed to "Image". url is the only non-null property without a
 * default, size falls back to "AUTO", and the other string properties may be null. Each property
 * carries both Gson and Moshi key names.
 */
package com.elrefen.directline.model.adaptivecard

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdaptiveCardImageElement(
    @SerializedName("altText") @Json(name = "altText") val altText: String?,
    @SerializedName("horizontalAlignment") @Json(name = "horizontalAlignment") val horizontalAlignment: String?,
    @SerializedName("size") @Json(name = "size") val size: String = "AUTO",
    @SerializedName("style") @Json(name = "style") val style: String?,
    @SerializedName("url") @Json(name = "url") val url: String,
    @SerializedName("id") @Json(name = "id") val id: String?,
) : AdaptiveCardElement(type = "Image") {

    companion object
}
