/*
 * Models a receipt attachment with eight nullable fields, all null by default: a title, line
 * items, facts, a tap action, total, tax and vat strings, and buttons. equals and hashCode cover
 * all eight fields together. toString prints one field per line through indent, so nested
 * multi-line values stay aligned. ReceiptCardJsonAdapter reads and writes the JSON form.
 */
package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReceiptCard : AttachmentContent() {

        @SerializedName("title")
        @Json(name = "title")
        var title: String? = null

        @SerializedName("items")
        @Json(name = "items")
        var items: MutableList<ReceiptItem>? = null

        @SerializedName("facts")
        @Json(name = "facts")
        var facts: MutableList<Fact>? = null

        @SerializedName("tap")
        @Json(name = "tap")
        var tap: CardAction? = null

        @SerializedName("total")
        @Json(name = "total")
        var total: String? = null

        @SerializedName("tax")
        @Json(name = "tax")
        var tax: String? = null

        @SerializedName("vat")
        @Json(name = "vat")
        var vat: String? = null

        @SerializedName("buttons")
        @Json(name = "buttons")
        var buttons: MutableList<CardAction>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // The exact class check means a subclass instance never equals a ReceiptCard, even
            // with identical fields.
            if (other == null || ReceiptCard::class.java != other.javaClass) {
                return false
            }
            val card = other as ReceiptCard
            return Objects.equals(title, card.title) &&
                Objects.equals(items, card.items) &&
                Objects.equals(facts, card.facts) &&
                Objects.equals(tap, card.tap) &&
                Objects.equals(total, card.total) &&
                Objects.equals(tax, card.tax) &&
                Objects.equals(vat, card.vat) &&
                Objects.equals(buttons, card.buttons)
        }

        override fun hashCode(): Int = Objects.hash(title, items, facts, tap, total, tax, vat, buttons)

        override fun toString(): String {

            // Each field value is passed through indent, so its continuation lines sit four spaces
            // deeper than the field label, and a null field prints as null.
            return "class ReceiptCard {\n" +
                
            "    title: ${indent(title)}\n" +
            "    items: ${indent(items)}\n" +
            "    facts: ${indent(facts)}\n" +
            "    tap: ${indent(tap)}\n" +
            "    total: ${indent(total)}\n" +
            "    tax: ${indent(tax)}\n" +
            "    vat: ${indent(vat)}\n" +
            "    buttons: ${indent(buttons)}\n" +
            "}"
    }

    /**
    * Convert the given object to string with each line indented by 4 spaces
    * (except the first line).
    */
    fun indent(o: Any?): String {
        // For example, a value printing as a, newline, b becomes a, newline, four spaces, b. A
        // null argument yields the text null, and the first line is never indented.
        return o?.toString()?.replace("\n", "\n    ") ?: "null"
    }

    companion object
}
