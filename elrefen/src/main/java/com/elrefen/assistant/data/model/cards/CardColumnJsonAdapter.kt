/*
 * Converts a CardColumn to and from a JSON object with the keys components, spacing and
 * hasSeparator. Reading stores each key's value in a nullable local. The column is built only
 * after the closing brace, so a missing key fails at the end. Writing emits the three keys in a
 * fixed order. The list and enum values go through adapters taken from the Moshi instance once,
 * when this adapter is constructed.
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
 * [JsonAdapter] for [CardColumn].
 */
class CardColumnJsonAdapter(moshi: Moshi) : JsonAdapter<CardColumn>() {
    /**
     * The order of these names fixes the indexes that selectName returns: 0, 1 and 2 must match
     * the branches in fromJson, so a new or reordered key means editing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("components", "spacing",
        "hasSeparator")

    /**
     * Each list element goes through whatever adapter this Moshi returns for CardComponent. The
     * last argument is the property name Moshi puts in its error message if no adapter can be
     * found.
     */
    private val listOfCardComponentAdapter: JsonAdapter<List<CardComponent>> =
        moshi.adapter(newParameterizedType(List::class.java, CardComponent::class.java),
            emptySet(), "components")
    /**
     * Spacing is stored as the enum constant's name, such as "SMALL". A string that matches no
     * constant makes the read fail.
     */
    private val spacingStyleAdapter: JsonAdapter<SpacingStyle> =
        moshi.adapter(SpacingStyle::class.java, emptySet(), "spacing")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasSeparator")

    /**
     * 32 is the exact length of GeneratedJsonAdapter(CardColumn): 21 characters for the prefix, 10
     * for the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CardColumn").append(')')
    }

    override fun fromJson(reader: JsonReader): CardColumn {
        reader.beginObject()
        // A local stays null until its key is read, so null after the loop means the key was
        // absent. If a key appears twice, its last value wins.
        var components: List<CardComponent>? = null
        var spacing: SpacingStyle? = null
        var hasSeparator: Boolean? = null
        while (reader.hasNext()) {
            // -1 means the name matched no option. The unknown key and its whole value, however
            // deeply nested, are skipped so that the loop continues at the next key.
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here with unexpectedNull, which is a different
                // error from the missing-key one below.
                0 -> components = listOfCardComponentAdapter.fromJson(reader)
                    ?: throw unexpectedNull("components", "components", reader)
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
        // The closing brace is consumed before the required keys are checked.
        reader.endObject()
        // Any absent key makes missingProperty throw and name that key. For
        // {"spacing":"NONE","hasSeparator":false} the error names components.
        return CardColumn(
            components = components ?: throw missingProperty("components", "components", reader),
            spacing = spacing ?: throw missingProperty("spacing", "spacing", reader),
            hasSeparator = hasSeparator ?: throw missingProperty("hasSeparator", "hasSeparator",
                reader)
        )
    }

    /**
     * A null column is refused here; a copy wrapped with nullSafe() writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: CardColumn?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("components")
        listOfCardComponentAdapter.toJson(writer, value_.components)
        writer.name("spacing")
        spacingStyleAdapter.toJson(writer, value_.spacing)
        writer.name("hasSeparator")
        booleanAdapter.toJson(writer, value_.hasSeparator)
        writer.endObject()
    }
}
