/*
 * Converts a card fact between a JSON object and a CardFact. fromJson reads keys in any order into
 * local nullable variables, skips unknown keys, and builds the object only after the closing
 * brace. Title and value may be absent or null, but spacing and hasSeparator must be present and
 * non-null, or reading throws.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CardFactJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardFact>() {

    /**
     * Each name's position here is the index that selectName returns, so reordering the names
     * changes which branch of fromJson handles which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "value", "spacing", "hasSeparator")
    /**
     * Shared by both string fields: title and value are each read and written through it.
     */
    private val titleAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
            "title")
    private val spacingAdapter: JsonAdapter<CardComponent.SpacingStyle> =
        moshi.adapter(CardComponent.SpacingStyle::class.java, emptySet(),
            "spacing")
    private val hasSeparatorAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "hasSeparator")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("CardFact").append(')') }

    override fun fromJson(reader: JsonReader): CardFact {
        reader.beginObject()
        var title: String? = null
        var value: String? = null
        var spacing: CardComponent.SpacingStyle? = null
        var hasSeparator: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = titleAdapter.fromJson(reader)
                1 -> value = titleAdapter.fromJson(reader)
                // A key that is present with a JSON null is rejected here. A missing key is a
                // separate case, caught only when the object is built.
                2 -> spacing = spacingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spacing",
                    "spacing", reader)
                3 -> hasSeparator = hasSeparatorAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("hasSeparator", "hasSeparator", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with only spacing and hasSeparator gives a fact whose title and
        // value are null, while leaving out hasSeparator throws instead.
        return CardFact(
            title = title,
            value = value,
            spacing = spacing ?: throw Util.missingProperty("spacing", "spacing", reader),
            hasSeparator = hasSeparator ?: throw Util.missingProperty("hasSeparator", "hasSeparator", reader)
        )
    }

    /**
     * Writes all four keys in a fixed order on every call, and refuses a null CardFact rather than
     * writing it.
     */
    override fun toJson(writer: JsonWriter, value_: CardFact?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("value")
        titleAdapter.toJson(writer, value_.value)
        writer.name("spacing")
        spacingAdapter.toJson(writer, value_.spacing)
        writer.name("hasSeparator")
        hasSeparatorAdapter.toJson(writer, value_.hasSeparator)
        writer.endObject()
    }
}
