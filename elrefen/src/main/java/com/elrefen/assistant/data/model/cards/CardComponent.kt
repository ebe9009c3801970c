/*
 * Holds the fields that every card component has: its kind, its spacing and whether a separator is
 * shown. The Moshi annotations give the JSON key for each field.
 */
package com.elrefen.assistant.data.model.cards

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
open class CardComponent(
        @SerializedName("type")
        @Json(name = "type") val type: CardComponentType,
        @Json(name = "spacing") val spacing: SpacingStyle,
        @Json(name = "hasSeparator") val hasSeparator: Boolean
): Serializable {

    companion object {}

    /**
     * Each constant's name, for example "EXTRA_LARGE", is the string that appears in JSON.
     */
    enum class SpacingStyle {
        NONE,
        SMALL,
        DEFAULT,
        MEDIUM,
        LARGE,
        EXTRA_LARGE,
        PADDING
    }
}
