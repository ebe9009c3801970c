/*
 * Converts between a JSON object and a CardImageSet, which holds a list of CardImage plus spacing
 * and separator settings. The list adapter is requested from Moshi for List<CardImage>, so each
 * element is read and written through whatever CardImage adapter Moshi resolves. All three keys
 * are required and non-null, unknown keys are skipped, and values are assembled into the result
 * only after the object closes.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CardImageSetJsonAdapter(moshi: Moshi) : JsonAdapter<CardImageSet>() {
    /**
     * Positions 0 to 2 in this list must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardImages", "spacing",
            "hasSeparator")

    /**
     * Building the parameterized type List<CardImage> lets Moshi resolve a list adapter that knows
     * its element type.
     */
    private val cardImagesAdapter: JsonAdapter<List<CardImage>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CardImage::class.java),
            emptySet(), "cardImages")

    private val spacingAdapter: JsonAdapter<CardComponent.SpacingStyle> =
            moshi.adapter(CardComponent.SpacingStyle::class.java, emptySet(), "spacing")

    private val hasSeparatorAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasSeparator")

    /**
     * The capacity of 34 is the exact result length: 21 for the prefix, 12 for the type name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CardImageSet").append(')') }

    override fun fromJson(reader: JsonReader): CardImageSet {
        var cardImages: List<CardImage>? = null
        var spacing: CardComponent.SpacingStyle? = null
        var hasSeparator: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty JSON array passes as an empty list, and only a JSON null is rejected
                // here.
                0 -> cardImages = cardImagesAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cardImages", "cardImages", reader)
                1 -> spacing = spacingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "spacing", "spacing", reader)
                2 -> hasSeparator = hasSeparatorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasSeparator", "hasSeparator", reader)
                -1 -> {
                    // Unknown keys and their values, however nested, are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught here in the order cardImages, spacing, hasSeparator, so the first
        // missing one is the one reported.
        return CardImageSet(
                cardImages = cardImages ?: throw Util.missingProperty("cardImages", "cardImages",
                        reader),
                spacing = spacing ?: throw Util.missingProperty("spacing", "spacing", reader),
                hasSeparator = hasSeparator ?: throw Util.missingProperty("hasSeparator",
                        "hasSeparator", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardImageSet?) {
        // Null input throws, and nullable values need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardImages")
        cardImagesAdapter.toJson(writer, value.cardImages)
        writer.name("spacing")
        spacingAdapter.toJson(writer, value.spacing)
        writer.name("hasSeparator")
        hasSeparatorAdapter.toJson(writer, value.hasSeparator)
        writer.endObject()
    }
}
