/*
 * Card content type that extends AttachmentContent. It holds a title, subtitle, text, optional
 * images and tap action, and a list of buttons, each mapped to a JSON key for both Gson and Moshi.
 * Every property except buttons is nullable and starts null. buttons is never null and starts as
 * an empty list, which HeroCardJsonAdapter keeps when the input has no buttons key. equals,
 * hashCode and toString cover only these six properties.
 */
package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HeroCard : AttachmentContent() {

    companion object

    @SerializedName("title")
    @Json(name="title")
    var title : kotlin.String? = null

    @SerializedName("subtitle")
    @Json(name="subtitle")
    var subtitle : kotlin.String? = null

    @SerializedName("text")
    @Json(name="text")
    var text : kotlin.String? = null

    @SerializedName("images")
    @Json(name="images")
    var images : kotlin.collections.List<CardImage>? = null

    @SerializedName("tap")
    @Json(name="tap")
    var tap : CardAction? = null

    @SerializedName("buttons")
    @Json(name="buttons")
    var buttons : kotlin.collections.List<CardAction> = ArrayList()

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Requires an exact class match, so a HeroCard is never equal to another AttachmentContent
        // subtype with matching fields.
        if (other == null || this::class.java != other::class.java) return false
        other as HeroCard

        return Objects.equals(title, other.title) &&
               Objects.equals(subtitle, other.subtitle) &&
               Objects.equals(text, other.text) &&
               Objects.equals(images, other.images) &&
               Objects.equals(buttons, other.buttons) &&
               Objects.equals(tap, other.tap)
    }

    override fun hashCode(): kotlin.Int {
        return Objects.hash(title, subtitle, text, images, buttons, tap)
    }

    override fun toString(): kotlin.String {
        val sb = StringBuilder()
        sb.append("class HeroCard {\n")
            sb.append("    title: ").append(toIndentedString(title)).append("\n")
            sb.append("    subtitle: ").append(toIndentedString(subtitle)).append("\n")
            sb.append("    text: ").append(toIndentedString(text)).append("\n")
            sb.append("    images: ").append(toIndentedString(images)).append("\n")
            sb.append("    buttons: ").append(toIndentedString(buttons)).append("\n")
            sb.append("    tap: ").append(toIndentedString(tap)).append("\n")
        sb.append("}")
        return sb.toString()
    }

    /**
     * Indents newlines so that multi-line toString output of nested images, buttons or tap lines
     * up under its label; null prints as "null".
     */
    private fun toIndentedString(o: kotlin.Any?): kotlin.String {
        return o.toString().replace("\n", "\n    ")
    }
}
