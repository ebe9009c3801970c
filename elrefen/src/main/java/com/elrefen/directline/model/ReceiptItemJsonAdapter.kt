/*
 * Reads and writes ReceiptItem as a JSON object with Moshi, using the given Moshi instance to look
 * up adapters for the nested image, action and string values. fromJson walks the object key by key
 * and matches each name against a fixed option list. It buffers each value in a local, with a flag
 * recording that the key was seen, and only then copies the seen values onto a fresh ReceiptItem.
 * toJson writes all seven keys in the same alphabetical order the option list uses.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * This file was generated from com.squareup.moshi:moshi-kotlin-codegen:adapter, do *not* modify
 */
public class ReceiptItemJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiptItem>() {
    /**
     * selectName returns the position of a key in this list, so this order fixes the numbers 0 to
     * 6 in fromJson's when branches. Reordering one without the other would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "price", "quantity",
            "subtitle", "tap", "text", "title")

    private val imageAdapter: JsonAdapter<CardImage?> = moshi.adapter<CardImage>(CardImage::class.java, emptySet(), "image")

    /**
     * This single string adapter is shared by price, quantity, subtitle, text and title.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "price")

    private val cardActionAdapter: JsonAdapter<CardAction?> = moshi.adapter<CardAction>(CardAction::class.java, emptySet(), "tap")

    /**
     * The capacity 33 is the exact length of GeneratedJsonAdapter(ReceiptItem): 21 + 11 + 1
     * characters.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ReceiptItem").append(')')
    }

    public override fun fromJson(reader: JsonReader): ReceiptItem {
        // Throws if the next token is not the start of an object, so a top-level JSON null is
        // rejected here instead of being returned.
        reader.beginObject()
        var image: CardImage? = null
        var price: String? = null
        var quantity: String? = null
        var subtitle: String? = null
        var tap: CardAction? = null
        var text: String? = null
        var title: String? = null
        var imageSet: Boolean = false
        var priceSet: Boolean = false
        var quantitySet: Boolean = false
        var subtitleSet: Boolean = false
        var tapSet: Boolean = false
        var textSet: Boolean = false
        var titleSet: Boolean = false
        // If a key appears more than once, its later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    image = imageAdapter.fromJson(reader)
                    imageSet = true
                }
                1 -> {
                    price = stringAdapter.fromJson(reader)
                    priceSet = true
                }
                2 -> {
                    quantity = stringAdapter.fromJson(reader)
                    quantitySet = true
                }
                3 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    subtitleSet = true
                }
                4 -> {
                    tap = cardActionAdapter.fromJson(reader)
                    tapSet = true
                }
                5 -> {
                    text = stringAdapter.fromJson(reader)
                    textSet = true
                }
                6 -> {
                    title = stringAdapter.fromJson(reader)
                    titleSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unknown key, and skipValue
                    // consumes its whole value, including nested objects or arrays, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field whose key never appeared keeps the default that the no-argument constructor
        // gives it. A key that is present with an explicit JSON null sets the field to null.
        return ReceiptItem().apply {
            if (imageSet) {
                this.image = image
            }
            if (priceSet) {
                this.price = price
            }
            if (quantitySet) {
                this.quantity = quantity
            }
            if (subtitleSet) {
                this.subtitle = subtitle
            }
            if (tapSet) {
                this.tap = tap
            }
            if (textSet) {
                this.text = text
            }
            if (titleSet) {
                this.title = title
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ReceiptItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its field is null. Whether those nulls reach the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("quantity")
        stringAdapter.toJson(writer, value_.quantity)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("tap")
        cardActionAdapter.toJson(writer, value_.tap)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
