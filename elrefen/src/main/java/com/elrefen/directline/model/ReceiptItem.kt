/*
 * Holds one receipt line as seven nullable fields whose JSON names are declared identically for
 * Gson and Moshi, so either library maps the same keys. Equality and hashing cover all seven
 * fields. toString prints them as an indented block that nests cleanly inside a parent object's
 * output.
 */
package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReceiptItem {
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
    var image: CardImage? = null

    @SerializedName("price")
    @Json(name = "price")
    var price: String? = null

    @SerializedName("quantity")
    @Json(name = "quantity")
    var quantity: String? = null

    @SerializedName("tap")
    @Json(name = "tap")
    var tap: CardAction? = null

    /**
     * Equal only to another object of exactly this class, so a subclass instance never compares
     * equal. Each field is compared with null-safe equality, and two nulls count as equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || ReceiptItem::class.java != o.javaClass) {
            return false
        }
        val that = o as ReceiptItem
        return Objects.equals(this.title, that.title) && Objects.equals(
            this.subtitle,
            that.subtitle
        ) && Objects.equals(this.text, that.text) && Objects.equals(
            this.image,
            that.image
        ) && Objects.equals(this.price, that.price) && Objects.equals(
            this.quantity,
            that.quantity
        ) && Objects.equals(this.tap, that.tap)
    }

    /**
     * Hashes the same seven fields that equals compares, so equal items give equal hash codes.
     */
    override fun hashCode() = Objects.hash(title, subtitle, text, image, price, quantity, tap)

    override fun toString() =
        "class ReceiptItem {\n" +
                "    title: ${toIndentedString(title)}\n" +
                "    subtitle: ${toIndentedString(subtitle)}\n" +
                "    text: ${toIndentedString(text)}\n" +
                "    image: ${toIndentedString(image)}\n" +
                "    price: ${toIndentedString(price)}\n" +
                "    quantity: ${toIndentedString(quantity)}\n" +
                "    tap: ${toIndentedString(tap)}\n}"

    companion object {
        /**
         * Indents every line after the first by four spaces, so a nested value "a\nb" prints as
         * "a\n    b". A null field prints as the text null.
         */
        private fun toIndentedString(o: Any?) = o?.toString()?.replace("\n", "\n    ") ?: "null"
    }
}
