/*
 * Holds one Adaptive Card text block, mapped to the same JSON keys for both Gson and Moshi, and
 * passes "TextBlock" to AdaptiveCardElement.
 */
package com.elrefen.directline.model.adaptivecard

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only isSubtitle and isWrap have defaults, both false, so the generated Moshi adapter needs
 * Kotlin's defaults constructor whenever either key is missing. text is the one property that must
 * always be present.
 */
@JsonClass(generateAdapter = true)
class AdaptiveCardTextBlockElement(
  @SerializedName("color")
  @Json(name = "color")
  val color: String?,
  @SerializedName("horizontalAlignment")
  @Json(name = "horizontalAlignment")
  val horizontalAlignment: String?,
  @SerializedName("isSubtle")
  @Json(name = "isSubtle")
  val isSubtitle: Boolean = false,
  @SerializedName("maxLines")
  @Json(name = "maxLines")
  val maxLines: Int?,
  @SerializedName("size")
  @Json(name = "size")
  val size: String?,
  @SerializedName("text")
  @Json(name = "text")
  val text: String,
  @SerializedName("weight")
  @Json(name = "weight")
  val weight: String?,
  @SerializedName("wrap")
  @Json(name = "wrap")
  val isWrap: Boolean = false,
  @SerializedName("id")
  @Json(name = "id")
  val id: String?,
) : AdaptiveCardElement("TextBlock") {
  companion object
}
