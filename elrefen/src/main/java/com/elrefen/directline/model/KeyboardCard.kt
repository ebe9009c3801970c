/*
 * Holds the buttons of a keyboard-style attachment, with value equality and a readable dump.
 * KeyboardCardJsonAdapter reads and writes it as a JSON object keyed buttons.
 */
package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KeyboardCard : AttachmentContent() {

    @SerializedName("buttons")
    @Json(name = "buttons")
    var buttons: MutableList<CardAction> = mutableListOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact class check keeps a subclass instance from ever equalling this one, even with
        // the same buttons.
        if (other == null || KeyboardCard::class.java != other.javaClass) {
            return false
        }
        val card = other as KeyboardCard
        return Objects.equals(buttons, card.buttons)
    }

    override fun hashCode(): Int = Objects.hash(buttons)

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("class KeyboardCard {\n")
        
        // Nested lines are indented by 4 spaces
        sb.append("    buttons: ").append(buttons.toString().replace("\n", "\n    ")).append("\n")
        sb.append("}")
        return sb.toString()
    }

    companion object
}
