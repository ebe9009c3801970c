/*
 * Converts CardText to and from a JSON object with Moshi, one key per constructor argument. Each
 * property is read or written through a per-type adapter that Moshi supplies when this adapter is
 * built, and the three Boolean properties share one adapter. fromJson streams the keys into local
 * nullable slots and builds CardText only after the object ends, so the required-field checks run
 * once every key has been seen. toJson writes the same nine keys in a fixed order.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CardTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardText>() {
    /**
     * Key order fixes the index that selectName returns, so the branches in fromJson must follow
     * this list; adding a key means adding a branch with the next index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "color",
            "isSubtitle", "size", "textWeight", "horizontalAlignment", "wrap", "spacing",
            "hasSeparator")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "text")

    private val colorAdapter: JsonAdapter<CardText.TextColor> =
            moshi.adapter(CardText.TextColor::class.java, emptySet(), "color")

    /**
     * Shared by isSubtitle, wrap and hasSeparator, which all read and write through this one
     * instance.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isSubtitle")

    private val sizeAdapter: JsonAdapter<CardText.TextSize> = moshi.adapter(CardText.TextSize::class.java,
            emptySet(), "size")

    private val weightAdapter: JsonAdapter<CardText.TextWeight> =
            moshi.adapter(CardText.TextWeight::class.java, emptySet(), "textWeight")

    /**
     * Typed nullable because horizontalAlignment is the only optional key, and its result is
     * stored without a null check.
     */
    private val alignmentAdapter: JsonAdapter<CardText.TextHorizontalAlignment?> =
            moshi.adapter(CardText.TextHorizontalAlignment::class.java, emptySet(),
                    "horizontalAlignment")

    private val spacingAdapter: JsonAdapter<CardComponent.SpacingStyle> =
            moshi.adapter(CardComponent.SpacingStyle::class.java, emptySet(), "spacing")

    /**
     * Returns a fixed label that names CardText.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("CardText").append(')') }

    override fun fromJson(reader: JsonReader): CardText {
        // Every slot starts null, so after the loop a null means the key never appeared; a
        // repeated key simply overwrites the earlier value.
        var text: String? = null
        var color: CardText.TextColor? = null
        var isSubtitle: Boolean? = null
        var size: CardText.TextSize? = null
        var textWeight: CardText.TextWeight? = null
        var horizontalAlignment: CardText.TextHorizontalAlignment? = null
        var wrap: Boolean? = null
        var spacing: CardComponent.SpacingStyle? = null
        var hasSeparator: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A key present with JSON null fails here through unexpectedNull, while a key left
                // out fails later through missingProperty; for example {"text":null} stops at this
                // branch.
                0 -> text = this.stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> color = this.colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                        "color", reader)
                2 -> isSubtitle = this.booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("isSubtitle", "isSubtitle", reader)
                3 -> size = this.sizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size",
                        "size", reader)
                4 -> textWeight = this.weightAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("textWeight", "textWeight", reader)
                // No null check here, so both a JSON null and an absent key leave
                // horizontalAlignment null in the result.
                5 -> horizontalAlignment = this.alignmentAdapter.fromJson(reader)
                6 -> wrap = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wrap",
                        "wrap", reader)
                7 -> spacing = this.spacingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "spacing", "spacing", reader)
                8 -> hasSeparator = this.booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("hasSeparator", "hasSeparator", reader)
                -1 -> {
                    // selectName returns -1 for an unknown name without consuming it, so the name
                    // is skipped first and then its value, letting unknown keys pass without
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in constructor order, so when several keys are missing the
        // error names the first of them, such as text.
        return CardText(text ?: throw Util.missingProperty("text", "text", reader),
                color ?: throw Util.missingProperty("color", "color", reader),
                isSubtitle ?: throw Util.missingProperty("isSubtitle", "isSubtitle", reader),
                size ?: throw Util.missingProperty("size", "size", reader),
                textWeight ?: throw Util.missingProperty("textWeight", "textWeight", reader),
                horizontalAlignment,
                wrap ?: throw Util.missingProperty("wrap", "wrap", reader),
                spacing ?: throw Util.missingProperty("spacing", "spacing", reader),
                hasSeparator ?: throw Util.missingProperty("hasSeparator", "hasSeparator", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardText?) {
        // Nulls are rejected rather than written; a caller that may hold a null CardText has to
        // use nullSafe() on this adapter.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("text")
        this.stringAdapter.toJson(writer, value.text)
        writer.name("color")
        this.colorAdapter.toJson(writer, value.color)
        writer.name("isSubtitle")
        this.booleanAdapter.toJson(writer, value.isSubtitle)
        writer.name("size")
        this.sizeAdapter.toJson(writer, value.size)
        writer.name("textWeight")
        this.weightAdapter.toJson(writer, value.textWeight)
        // The name is written even when horizontalAlignment is null, and the null is passed to the
        // alignment adapter to emit.
        writer.name("horizontalAlignment")
        this.alignmentAdapter.toJson(writer, value.horizontalAlignment)
        writer.name("wrap")
        this.booleanAdapter.toJson(writer, value.wrap)
        writer.name("spacing")
        this.spacingAdapter.toJson(writer, value.spacing)
        writer.name("hasSeparator")
        this.booleanAdapter.toJson(writer, value.hasSeparator)
        writer.endObject()
    }
}
