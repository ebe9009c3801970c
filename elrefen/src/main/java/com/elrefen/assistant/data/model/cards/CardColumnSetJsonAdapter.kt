/*
 * Reads and writes a CardColumnSet as a JSON object with the keys columns, spacing and
 * hasSeparator. fromJson walks the object key by key and keeps each value in a nullable local.
 * Only after endObject does it require all three values and build the set. toJson writes the same
 * three keys back in a fixed order. Each nested column is handled by the adapter that Moshi
 * supplies for CardColumn, so a set's full JSON is produced by these two adapters working
 * together.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.elrefen.assistant.data.model.cards.CardComponent.SpacingStyle

/**
 * [JsonAdapter] for [CardColumnSet].
 */
class CardColumnSetJsonAdapter(moshi: Moshi) : JsonAdapter<CardColumnSet>() {
    /**
     * The positions 0, 1 and 2 here are the values that the when in fromJson switches on. The two
     * must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("columns", "spacing",
        "hasSeparator")

    /**
     * Each column in the list is read and written by the adapter that this Moshi yields for
     * CardColumn. "columns" only labels Moshi's error message if that lookup fails.
     */
    private val listOfCardColumnAdapter: JsonAdapter<List<CardColumn>> =
        moshi.adapter(newParameterizedType(List::class.java, CardColumn::class.java), emptySet(),
            "columns")
    private val spacingStyleAdapter: JsonAdapter<SpacingStyle> =
        moshi.adapter(SpacingStyle::class.java, emptySet(), "spacing")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasSeparator")

    /**
     * The capacity 35 equals the length of GeneratedJsonAdapter(CardColumnSet): 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CardColumnSet").append(')')
    }

    override fun fromJson(reader: JsonReader): CardColumnSet {
        reader.beginObject()
        // These locals are null until their key appears, and a repeated key overwrites the earlier
        // value.
        var columns: List<CardColumn>? = null
        var spacing: SpacingStyle? = null
        var hasSeparator: Boolean? = null
        while (reader.hasNext()) {
            // A name outside the options gives -1. That branch skips both the name and its entire
            // value, nested arrays and objects included.
            when (reader.selectName(options)) {
                // A key that is present but holds null fails here, before the object is finished.
                0 -> columns = listOfCardColumnAdapter.fromJson(reader)
                    ?: throw unexpectedNull("columns", "columns", reader)
                1 -> spacing = spacingStyleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("spacing", "spacing", reader)
                2 -> hasSeparator = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("hasSeparator", "hasSeparator", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The reader is moved past this object's closing brace before the missing-key checks run.
        reader.endObject()
        // The checks run in the order columns, spacing, hasSeparator, so when several keys are
        // absent the error names the first of them.
        return CardColumnSet(
            columns = columns ?: throw missingProperty("columns", "columns", reader),
            spacing = spacing ?: throw missingProperty("spacing", "spacing", reader),
            hasSeparator = hasSeparator ?: throw missingProperty("hasSeparator", "hasSeparator",
                reader)
        )
    }

    /**
     * A null set is rejected; to write JSON null, callers use this adapter's nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: CardColumnSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("columns")
        listOfCardColumnAdapter.toJson(writer, value_.columns)
        writer.name("spacing")
        spacingStyleAdapter.toJson(writer, value_.spacing)
        writer.name("hasSeparator")
        booleanAdapter.toJson(writer, value_.hasSeparator)
        writer.endObject()
    }
}
