package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Describes a card which has a thumbnail image.
 */
@JsonClass(generateAdapter = true)
class ThumbnailCard : AttachmentContent() {
    /**
     * The title of the card
     */
    @SerializedName("title")
    @Json(name = "title")
    var title: String? = null

    /**
     * The subtitle of the card
     */
    @SerializedName("subtitle")
    @Json(name = "subtitle")
    var subtitle: String? = null

    /**
     * The main text content of the card
     */
    @SerializedName("text")
    @Json(name = "text")
    var text: String? = null

    /**
     * Array of images for the card
     */
    @SerializedName("images")
    @Json(name = "images")
    var images: List<CardImage>? = null

    /**
     * Set of actions applicable to the current card
     */
    @SerializedName("buttons")
    @Json(name = "buttons")
    var buttons: List<CardAction>? = null

    /**
     * Action assigned to specific Attachment - e.g. navigate to specific URL or play/open media
     * content
     */
    @SerializedName("tap")
    @Json(name = "tap")
    var tap: CardAction? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        // Compares exact classes, so a subclass instance is never equal, even when all six fields
        // match.
        if (o == null || ThumbnailCard::class.java != o.javaClass) {
            return false
        }
        val that = o as ThumbnailCard
        // The lists are compared element by element and in order, so the same images in a
        // different order make the cards unequal.
        return (Objects.equals(this.title, that.title)
                && Objects.equals(this.subtitle, that.subtitle)
                && Objects.equals(this.text, that.text)
                && Objects.equals(this.images, that.images)
                && Objects.equals(this.buttons, that.buttons)
                && Objects.equals(this.tap, that.tap))
    }

    /**
     * Hashes the same six fields that equals compares, so equal cards hash alike.
     */
    override fun hashCode() = Objects.hash(title, subtitle, text, images, buttons, tap)

    override fun toString() =
        "class ThumbnailCard {\n" +
                "    title: ${toIndentedString(title)}\n" +
                "    subtitle: ${toIndentedString(subtitle)}\n" +
                "    text: ${toIndentedString(text)}\n" +
                "    images: ${toIndentedString(images)}\n" +
                "    buttons: ${toIndentedString(buttons)}\n" +
                "    tap: ${toIndentedString(tap)}\n}"

    /**
     * List.toString calls each element's toString, so a multi-line nested value is indented too.
     * For example, "[class CardImage {\n    url: x\n}]" becomes "[class CardImage {\n        url:
     * x\n    }]". Null prints as "null".
     */
    private fun toIndentedString(o: Any?) = o?.toString()?.replace("\n", "\n    ") ?: "null"

    companion object
}
