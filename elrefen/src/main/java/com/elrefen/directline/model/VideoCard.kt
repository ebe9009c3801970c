/*
 * Models a video attachment made of text fields, a poster image, media URLs, action buttons and
 * three playback or sharing flags, each mapped by Gson and Moshi to the JSON key of the same name.
 * It extends AttachmentContent. equals, hashCode and toString all cover the same ten properties,
 * so cards that are equal also hash alike and print alike.
 */
package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VideoCard : AttachmentContent() {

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
    
    /**
     * The three flags are nullable Boolean, so a card can leave a flag unset, which is distinct
     * from false.
     */
    @SerializedName("shareable")
    @Json(name = "shareable")
    var shareable: Boolean? = null
    
    @SerializedName("autoloop")
    @Json(name = "autoloop")
    var autoloop: Boolean? = null
    
    @SerializedName("autostart")
    @Json(name = "autostart")
    var autostart: Boolean? = null
    
    companion object {
    }

    
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // The exact-class check means a VideoCard subclass instance never equals a VideoCard, even
        // with identical properties.
        if (o == null || javaClass != o.javaClass) return false
        val videoCard = o as VideoCard
        // Lists are compared through List equality, element by element in order, so two media
        // lists with the same URLs in a different order are unequal.
        return Objects.equals(aspect, videoCard.aspect) &&
                Objects.equals(title, videoCard.title) &&
                Objects.equals(subtitle, videoCard.subtitle) &&
                Objects.equals(text, videoCard.text) &&
                Objects.equals(image, videoCard.image) &&
                Objects.equals(media, videoCard.media) &&
                Objects.equals(buttons, videoCard.buttons) &&
                Objects.equals(shareable, videoCard.shareable) &&
                Objects.equals(autoloop, videoCard.autoloop) &&
                Objects.equals(autostart, videoCard.autostart)
    }
    
    override fun hashCode(): Int {
        return Objects.hash(aspect, title, subtitle, text, image, media, buttons, shareable,
                autoloop, autostart)
    }
    
    override fun toString(): String {
        return "class VideoCard {\n" +
                "    aspect: ${toIndentedString(aspect)}\n" +
                "    title: ${toIndentedString(title)}\n" +
                "    subtitle: ${toIndentedString(subtitle)}\n" +
                "    text: ${toIndentedString(text)}\n" +
                "    image: ${toIndentedString(image)}\n" +
                "    media: ${toIndentedString(media)}\n" +
                "    buttons: ${toIndentedString(buttons)}\n" +
                "    shareable: ${toIndentedString(shareable)}\n" +
                "    autoloop: ${toIndentedString(autoloop)}\n" +
                "    autostart: ${toIndentedString(autostart)}\n" +
                "}"
    }
    
    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    fun toIndentedString(o: Any?): String {
        // A nested value such as image, whose toString spans several lines, gets every later line
        // indented four spaces so it sits under its label; null prints as null.
        return o?.toString()?.replace("\n", "\n    ") ?: "null"
    }
}
