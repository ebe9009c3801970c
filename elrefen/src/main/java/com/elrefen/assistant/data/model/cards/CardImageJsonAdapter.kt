/*
 * Converts between a JSON object and a CardImage, reading the six keys in any order and writing
 * them back in a fixed order. The constructor looks up one delegate adapter per property from the
 * given Moshi, and both fromJson and toJson route each value through those delegates. fromJson
 * collects values into local nullables and builds the CardImage only after the object closes, so
 * every key but id must be present and non-null, while id may be absent or null.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elrefen.assistant.ui.cards.renderers.CardImageSize

public class CardImageJsonAdapter(moshi: Moshi) : JsonAdapter<CardImage>() {
    /**
     * The position of each name sets the index selectName returns in fromJson, from url at 0 to
     * hasSeparator at 5, so reordering these names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "id",
            "imageSize", "horizontalAlignment", "spacing", "hasSeparator")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "url")

    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val imageSizeAdapter: JsonAdapter<CardImageSize> =
            moshi.adapter(CardImageSize::class.java, emptySet(), "imageSize")

    private val horizontalAlignmentAdapter: JsonAdapter<CardImage.ImageHorizontalAlignment> =
            moshi.adapter(CardImage.ImageHorizontalAlignment::class.java, emptySet(),
            "horizontalAlignment")

    private val spacingAdapter: JsonAdapter<CardComponent.SpacingStyle> =
            moshi.adapter(CardComponent.SpacingStyle::class.java, emptySet(), "spacing")

    /**
     * The adapter is looked up by the primitive boolean type rather than the boxed one.
     */
    private val hasSeparatorAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasSeparator")

    /**
     * The capacity of 31 is the exact length of the result: 21 characters of prefix, 9 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("CardImage").append(')') }

    override fun fromJson(reader: JsonReader): CardImage {
        var url: String? = null
        var id: String? = null
        var imageSize: CardImageSize? = null
        var horizontalAlignment: CardImage.ImageHorizontalAlignment? = null
        var spacing: CardComponent.SpacingStyle? = null
        var hasSeparator: Boolean? = null
        reader.beginObject()
        // Keys may arrive in any order, and if a key repeats, its later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails at once through unexpectedNull instead of
                // being treated as absent.
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                // Here id has no null check, so an explicit null and a missing key both leave it
                // null.
                1 -> id = idAdapter.fromJson(reader)
                2 -> imageSize = imageSizeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("imageSize", "imageSize", reader)
                3 -> horizontalAlignment = horizontalAlignmentAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("horizontalAlignment", "horizontalAlignment",
                                reader)
                4 -> spacing = spacingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "spacing", "spacing", reader)
                5 -> hasSeparator = hasSeparatorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasSeparator", "hasSeparator", reader)
                -1 -> {
                    // Names not in options make selectName return -1, and skipping both the name
                    // and its whole value lets unknown keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required key that never appeared is still null here and raises missingProperty, with
        // arguments checked in order; an object holding only url and id fails on imageSize.
        return CardImage(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                id = id,
                imageSize = imageSize ?: throw Util.missingProperty("imageSize", "imageSize",
                        reader),
                horizontalAlignment = horizontalAlignment ?: throw Util.missingProperty(
                        "horizontalAlignment", "horizontalAlignment", reader),
                spacing = spacing ?: throw Util.missingProperty("spacing", "spacing", reader),
                hasSeparator = hasSeparator ?: throw Util.missingProperty("hasSeparator",
                        "hasSeparator", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardImage?) {
        // Null input is rejected, and callers that may hold null need the nullSafe wrapper named
        // in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        // The id key is always named, and value.id is handed to idAdapter even when it is null.
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("imageSize")
        imageSizeAdapter.toJson(writer, value.imageSize)
        writer.name("horizontalAlignment")
        horizontalAlignmentAdapter.toJson(writer, value.horizontalAlignment)
        writer.name("spacing")
        spacingAdapter.toJson(writer, value.spacing)
        writer.name("hasSeparator")
        hasSeparatorAdapter.toJson(writer, value.hasSeparator)
        writer.endObject()
    }
}
