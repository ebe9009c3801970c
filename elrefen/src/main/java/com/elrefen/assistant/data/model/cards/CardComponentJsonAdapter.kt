/*
 * Converts a CardComponent to and from a JSON object holding type, spacing and hasSeparator.
 * fromJson collects the three values while scanning the keys and fails on any explicit null or
 * absent key. It then builds a base CardComponent. toJson writes exactly those three properties.
 * Other properties of a subclass instance passed to it are not written.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.elrefen.assistant.data.model.cards.CardComponent.SpacingStyle

/**
 * [JsonAdapter] for [CardComponent].
 */
class CardComponentJsonAdapter(moshi: Moshi) : JsonAdapter<CardComponent>() {
    /**
     * The indexes 0 to 2 of these names drive the when branches in fromJson. Reordering them here
     * without changing those branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "spacing",
        "hasSeparator")

    /**
     * The type must be the exact constant name, with matching case, such as "ColumnSet". An
     * unknown name makes the read fail.
     */
    private val cardComponentTypeAdapter: JsonAdapter<CardComponentType> =
        moshi.adapter(CardComponentType::class.java, emptySet(), "type")
    private val spacingStyleAdapter: JsonAdapter<SpacingStyle> =
        moshi.adapter(SpacingStyle::class.java, emptySet(), "spacing")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasSeparator")

    /**
     * 35 is exactly the length of GeneratedJsonAdapter(CardComponent), since "CardComponent" has
     * 13 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CardComponent").append(')')
    }

    override fun fromJson(reader: JsonReader): CardComponent {
        reader.beginObject()
        // A value left null after the loop marks an absent key. For duplicate keys, the last one
        // read wins.
        var type: CardComponentType? = null
        var spacing: SpacingStyle? = null
        var hasSeparator: Boolean? = null
        while (reader.hasNext()) {
            // Unmatched names (-1) are skipped together with their values, so extra keys in the
            // input are ignored.
            when (reader.selectName(options)) {
                // A "type": null entry fails at once with unexpectedNull.
                0 -> type = cardComponentTypeAdapter.fromJson(reader) ?: throw unexpectedNull("type",
                    "type", reader)
                1 -> spacing = spacingStyleAdapter.fromJson(reader) ?:
                    throw unexpectedNull("spacing", "spacing", reader)
                2 -> hasSeparator = booleanAdapter.fromJson(reader) ?:
                    throw unexpectedNull("hasSeparator", "hasSeparator", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before validation, so the closing brace is already consumed when a
        // missing-key error is thrown.
        reader.endObject()
        // The result is always the base class, whatever the type value is. For
        // {"type":"Text","spacing":"NONE"} the check for hasSeparator throws.
        return CardComponent(
            type = type ?: throw missingProperty("type", "type", reader),
            spacing = spacing ?: throw missingProperty("spacing", "spacing", reader),
            hasSeparator = hasSeparator ?: throw missingProperty("hasSeparator", "hasSeparator",
                reader)
        )
    }

    /**
     * Null input throws; the nullSafe() form of this adapter writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: CardComponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("type")
        cardComponentTypeAdapter.toJson(writer, value_.type)
        writer.name("spacing")
        spacingStyleAdapter.toJson(writer, value_.spacing)
        writer.name("hasSeparator")
        booleanAdapter.toJson(writer, value_.hasSeparator)
        writer.endObject()
    }
}
