/*
 * Holds one attachment: its content type, content URL, name, thumbnail URL and an
 * AttachmentContent payload. The payload can be a card subclass such as AnimationCard or
 * AudioCard. Keys map identically for Gson and Moshi. Equality, hashing and the multi-line
 * toString cover all five properties, and nested content text is indented through the companion's
 * formatValue.
 */
package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Attachment {
    @SerializedName("contentType")
    @Json(name = "contentType")
    var contentType: String? = null
    @SerializedName("contentUrl")
    @Json(name = "contentUrl")
    var contentUrl: String? = null
    @SerializedName("content")
    @Json(name = "content")
    var content: AttachmentContent? = null
    @SerializedName("name")
    @Json(name = "name")
    var name: String? = null
    @SerializedName("thumbnailUrl")
    @Json(name = "thumbnailUrl")
    var thumbnailUrl: String? = null

    /**
     * Comparing content uses the payload's own equals, so two attachments whose cards are of
     * different subclasses are never equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || Attachment::class.java != o.javaClass) return false
        val attachment = o as Attachment
        return Objects.equals(contentType, attachment.contentType) && Objects.equals(this.contentUrl, attachment.contentUrl) && Objects.equals(this.content, attachment.content) && Objects.equals(this.name, attachment.name) && Objects.equals(this.thumbnailUrl, attachment.thumbnailUrl)
    }

    override fun hashCode(): Int {
        // Uses the same five properties as equals, including the payload's own hash.
        return Objects.hash(contentType, contentUrl, content, name, thumbnailUrl)
    }

    override fun toString(): String {
        return "class Attachment {\n" +
                "    contentType: " + formatValue(contentType) + "\n" +
                "    contentUrl: " + formatValue(contentUrl) + "\n" +
                "    content: " + formatValue(content) + "\n" +
                "    name: " + formatValue(name) + "\n" +
                "    thumbnailUrl: " + formatValue(thumbnailUrl) + "\n" +
                "}"
    }

    /**
     * JvmStatic exposes formatValue to Java as a static method. It returns "null" for null and
     * shifts every inner line of a nested value, such as a card's toString, four spaces right.
     */
    companion object {
        @JvmStatic
        fun formatValue(value: Any?): String {
            return value?.toString()?.replace("\n", "\n    ") ?: "null"
        }
    }
}
