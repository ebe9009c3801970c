/*
 * Holds an animation card payload as nine nullable, mutable properties. Each property maps to the
 * same JSON key for Gson through SerializedName and for Moshi through Json.
 * AnimationCardJsonAdapter reads and writes these same properties. Equality and hashing cover all
 * nine, and toString prints one per line, indenting nested values through formatValue.
 */
package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AnimationCard : AttachmentContent() {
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
     * Equality requires exactly the same runtime class, so an instance of a subclass never equals
     * an AnimationCard even with identical properties. The media and buttons lists compare element
     * by element, in order.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || AnimationCard::class.java != o.javaClass) return false
        val animationCard = o as AnimationCard
        return Objects.equals(title, animationCard.title) && Objects.equals(this.subtitle, animationCard.subtitle) && Objects.equals(this.text, animationCard.text) && Objects.equals(this.image, animationCard.image) && Objects.equals(this.media, animationCard.media) && Objects.equals(this.buttons, animationCard.buttons) && Objects.equals(this.shareable, animationCard.shareable) && Objects.equals(this.autoloop, animationCard.autoloop) && Objects.equals(this.autostart, animationCard.autostart)
    }

    /**
     * Hashes the same nine properties that equals compares, so equal cards get equal hash codes.
     * Changing any property after the card is put in a HashSet or used as a map key changes its
     * hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(title, subtitle, text, image, media, buttons, shareable, autoloop, autostart)
    }

    override fun toString(): String {
        return "class AnimationCard {\n" +
                "    title: " + formatValue(title) + "\n" +
                "    subtitle: " + formatValue(subtitle) + "\n" +
                "    text: " + formatValue(text) + "\n" +
                "    image: " + formatValue(image) + "\n" +
                "    media: " + formatValue(media) + "\n" +
                "    buttons: " + formatValue(buttons) + "\n" +
                "    shareable: " + formatValue(shareable) + "\n" +
                "    autoloop: " + formatValue(autoloop) + "\n" +
                "    autostart: " + formatValue(autostart) + "\n" +
                "}"
    }

    // Indents nested multi-line values for toString
    fun formatValue(value: Any?): String {
        // Null becomes the text "null". A nested value printing "a\nb" comes out as "a\n    b", so
        // its later lines line up under this card's four-space field indent.
        return value?.toString()?.replace("\n", "\n    ") ?: "null"
    }

    companion object
}
