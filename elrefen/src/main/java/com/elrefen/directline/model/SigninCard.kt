/*
 * Models a sign-in card as a text field plus a list of button actions. It extends
 * AttachmentContent and maps to the same JSON keys under both Gson and Moshi.
 */
package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Describes a card which has a signin button.
 */
@JsonClass(generateAdapter = true)
class SigninCard : AttachmentContent() {
    @SerializedName("text")
    @Json(name = "text")
    var text: String? = null

    @SerializedName("buttons")
    @Json(name = "buttons")
    var buttons: List<CardAction>? = null

    /**
     * Requires exactly the same class, then compares text and the button lists with null-safe
     * equality. List equality is element by element, and order matters.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || SigninCard::class.java != o.javaClass) {
            return false
        }
        val that = o as SigninCard
        return (Objects.equals(this.text, that.text)
                && Objects.equals(this.buttons, that.buttons))
    }

    override fun hashCode() = Objects.hash(text, buttons)

    override fun toString() =
        "class SigninCard {\n" +
                "    text: ${toIndentedString(text)}\n" +
                "    buttons: ${toIndentedString(buttons)}\n}"

    companion object {
        private fun toIndentedString(o: Any?) = o?.toString()?.replace("\n", "\n    ") ?: "null"
    }
}
