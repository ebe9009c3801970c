/*
 * Holds one column of an adaptive card, mapped to the same JSON names for both Gson and Moshi.
 * items, spacing and separator are non-null, and the last two fall back to "default" and false
 * when a constructor call omits them.
 */
package com.elrefen.directline.model.adaptivecard

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen pairs this class with AdaptiveCardColumnJsonAdapter, whose reflective constructor
 * call depends on the order and types of these parameters.
 */
@JsonClass(generateAdapter = true)
class AdaptiveCardColumn(

    @field:SerializedName("type")

    @Json(name = "type")

    val type: String?,

    @field:SerializedName("items")

    @Json(name = "items")

    val items: List<AdaptiveCardElement>,

    @field:SerializedName("selectAction")

    @Json(name = "selectAction")

    val selectAction: Any?,

    @field:SerializedName("width")

    @Json(name = "width")

    val width: String?,

    @field:SerializedName("id")

    @Json(name = "id")

    val id: String?,

    @field:SerializedName("spacing")

    @Json(name = "spacing")

    val spacing: String = "default",

    @field:SerializedName("separator")

    @Json(name = "separator")

    val separator: Boolean = false
)
