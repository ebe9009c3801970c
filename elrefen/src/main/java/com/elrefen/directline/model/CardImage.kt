/*
 * Holds an image's url, alt text and tap action, where the tap is a nested CardAction. It provides
 * value equality and an indented debug string, and its annotations give Moshi and Gson the same
 * JSON names.
 */
package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defines a card image
 */
@JsonClass(generateAdapter = true)
class CardImage {
    @SerializedName("url")
    @Json(name = "url")
    var url: String? = null

    @SerializedName("alt")
    @Json(name = "alt")
    var alt: String? = null

    @SerializedName("tap")
    @Json(name = "tap")
    var tap: CardAction? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || javaClass != o.javaClass) {
            return false
        }
        val cardImage = o as CardImage
        // Equality on tap defers to CardAction.equals, so two images whose actions were built
        // separately but have equal fields compare equal.
        return Objects.equals(this.url, cardImage.url) &&
                Objects.equals(this.alt, cardImage.alt) &&
                Objects.equals(this.tap, cardImage.tap)
    }

    override fun hashCode(): Int {
        return Objects.hash(url, alt, tap)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("class CardImage {\n")
        sb.append("    url: ").append(toIndentedString(url)).append("\n")
        sb.append("    alt: ").append(toIndentedString(alt)).append("\n")
        sb.append("    tap: ").append(toIndentedString(tap)).append("\n")
        sb.append("}")
        return sb.toString()
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private fun toIndentedString(o: Any?): String {
        // Accepts any object, so a tap action's own multi-line toString is indented one level
        // under the tap label.
        return o?.toString()?.replace("\n", "\n    ") ?: "null"
    }

}
