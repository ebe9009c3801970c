/*
 * Holds an audio card payload: the same nine nullable properties as AnimationCard plus an aspect
 * string. Each property maps to the same JSON key for Gson and Moshi. Equality and hashing cover
 * all ten properties, and toString prints one per line with nested values indented through
 * formatValue.
 */
package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AudioCard : AttachmentContent() {
    @SerializedName("aspect")
    @Json(name = "aspect")
    var aspect: String? = null
    @SerializedName("title")
    @Json(name = "title")
    var title: String? = null
    @SerializedName("subtitle")
    @Json(name = "subtitle")
    var subtitle: String? = null
    @SerializedName("text")
    @Json(name = "text")
    var text: String? = null
    @SerializedName("image")
    @Json(name = "image")
    var image: ThumbnailUrl? = null
    @SerializedName("media")
    @Json(name = "media")
    var media: List<MediaUrl>? = null
    @SerializedName("buttons")
    @Json(name = "buttons")
    var buttons: List<CardAction>? = null
    @SerializedName("shareable")
    @Json(name = "shareable")
    var shareable: Boolean? = null
    @SerializedName("autoloop")
    @Json(name = "autoloop")
    var autoloop: Boolean? = null
    @SerializedName("autostart")
    @Json(name = "autostart")
    var autostart: Boolean? = null

    /**
     * Requires exactly the same runtime class. Comparison starts with aspect and stops at the
     * first property that differs; the media and buttons lists must match element by element, in
     * order.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || AudioCard::class.java != o.javaClass) return false
        val audioCard = o as AudioCard
        return Objects.equals(aspect, audioCard.aspect) && Objects.equals(
            title,
            audioCard.title
        ) && Objects.equals(
            subtitle,
            audioCard.subtitle
        ) && Objects.equals(text, audioCard.text) && Objects.equals(
            image,
            audioCard.image
        ) && Objects.equals(
            media,
            audioCard.media
        ) && Objects.equals(buttons, audioCard.buttons) && Objects.equals(
            shareable,
            audioCard.shareable
        ) && Objects.equals(
            autoloop,
            audioCard.autoloop
        ) && Objects.equals(autostart, audioCard.autostart)
    }

    /**
     * Hashes the same ten properties that equals compares. Changing any of them while the card
     * sits in a hash-based collection changes its hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            aspect,
            title,
            subtitle,
            text,
            image,
            media,
            buttons,
            shareable,
            autoloop,
            autostart
        )
    }

    /**
     * A card with only title "Song" set prints "    title: Song" and "null" for the other nine
     * properties, each on its own line between the braces.
     */
    override fun toString(): String {
        return "class AudioCard {\n" +
                "    aspect: " + formatValue(
            aspect
        ) + "\n" +
                "    title: " + formatValue(
            title
        ) + "\n" +
                "    subtitle: " + formatValue(subtitle) + "\n" +
                "    text: " + formatValue(
            text
        ) + "\n" +
                "    image: " + formatValue(
            image
        ) + "\n" +
                "    media: " + formatValue(
            media
        ) + "\n" +
                "    buttons: " + formatValue(buttons) + "\n" +
                "    shareable: " + formatValue(shareable) + "\n" +
                "    autoloop: " + formatValue(autoloop) + "\n" +
                "    autostart: " + formatValue(autostart) + "\n" +
                "}"
    }

    // Indents nested multi-line values for toString
    fun formatValue(value: Any?): String {
        // An instance method here, unlike the companion version on Attachment. For example, an
        // image whose text is "x\ny" prints as "x\n    y" under its field.
        return value?.toString()?.replace("\n", "\n    ") ?: "null"
    }

    companion object
}
