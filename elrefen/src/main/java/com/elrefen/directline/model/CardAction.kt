/*
 * Holds a card action's type, title, image and value as mutable nullable properties, which Moshi
 * and Gson read and write under the same JSON names. It also provides field-by-field equality, a
 * matching hash code and a multi-line debug string.
 */
package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.directline.model.channeldata.response.CardActionValue
import java.io.Serializable

@JsonClass(generateAdapter = true)
class CardAction {
    @SerializedName("type")
    @Json(name = "type")
    var type: String? = null

    @SerializedName("title")
    @Json(name = "title")
    var title: String? = null

    @SerializedName("image")
    @Json(name = "image")
    var image: String? = null

    @SerializedName("value")
    @Json(name = "value")
    var value: CardActionValue? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        // Comparing javaClass instead of using an is check means a subclass instance never equals
        // a plain CardAction, which keeps equals symmetric.
        if (o == null || javaClass != o.javaClass) {
            return false
        }

        val cardAction = o as CardAction
        return Objects.equals(this.type, cardAction.type) &&
                Objects.equals(this.title, cardAction.title) &&
                Objects.equals(this.image, cardAction.image) &&
                Objects.equals(this.value, cardAction.value)
    }

    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, so equal actions hash alike. Changing
        // a field after the object is placed in a hash-based collection makes it unfindable there.
        return Objects.hash(type, title, image, value)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("class CardAction {\n")

        sb.append("    type: ").append(toIndentedString(type)).append("\n")
        sb.append("    title: ").append(toIndentedString(title)).append("\n")
        sb.append("    image: ").append(toIndentedString(image)).append("\n")
        sb.append("    value: ").append(toIndentedString(value)).append("\n")
        sb.append("}")
        return sb.toString()
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private fun toIndentedString(o: Serializable?): String {
        // Each newline is replaced with a newline plus four spaces so a nested value's extra lines
        // stay under the field labels; for example "a\nb" becomes "a\n    b".
        if (o != null) {
            return o.toString().replace("\n", "\n    ")
        }
        return "null"
    }

    companion object
}
