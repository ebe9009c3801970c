/*
 * Converts a set of card facts between a JSON object and a CardFactSet. The cardFacts array goes
 * through a list adapter whose elements use Moshi's adapter for CardFact, so each entry follows
 * that adapter's rules. All three keys are required: a missing key or a JSON null makes fromJson
 * throw, and unknown keys are skipped.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CardFactSetJsonAdapter(moshi: Moshi) : JsonAdapter<CardFactSet>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "cardFacts", "spacing", "hasSeparator")
    /**
     * Built from the parameterized type List<CardFact>, so one adapter handles the array and every
     * element inside it.
     */
    private val cardFactsAdapter: JsonAdapter<List<CardFact>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            CardFact::class.java
        ),
            emptySet(), "cardFacts")
    private val spacingAdapter: JsonAdapter<CardComponent.SpacingStyle> =
        moshi.adapter(CardComponent.SpacingStyle::class.java, emptySet(),
            "spacing")
    private val hasSeparatorAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "hasSeparator")

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(")
        .append("CardFactSet").append(')') }

    override fun fromJson(reader: JsonReader): CardFactSet {
        reader.beginObject()
        var cardFacts: List<CardFact>? = null
        var spacing: CardComponent.SpacingStyle? = null
        var hasSeparator: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list; only a JSON null is
                // rejected.
                0 -> cardFacts = cardFactsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardFacts",
                    "cardFacts", reader)
                1 -> spacing = spacingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spacing",
                    "spacing", reader)
                2 -> hasSeparator = hasSeparatorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hasSeparator", "hasSeparator", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the entire value, including nested structures, so reading resumes
                    // at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required-field checks run here in argument order, so an object missing both
        // cardFacts and spacing reports cardFacts.
        return CardFactSet(
            cardFacts = cardFacts ?: throw Util.missingProperty("cardFacts", "cardFacts", reader),
            spacing = spacing ?: throw Util.missingProperty("spacing", "spacing", reader),
            hasSeparator = hasSeparator ?: throw Util.missingProperty("hasSeparator", "hasSeparator",
                reader)
        )
    }

    /**
     * Writes the three keys in a fixed order, and the list is written element by element through
     * cardFactsAdapter.
     */
    override fun toJson(writer: JsonWriter, value_: CardFactSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardFacts")
        cardFactsAdapter.toJson(writer, value_.cardFacts)
        writer.name("spacing")
        spacingAdapter.toJson(writer, value_.spacing)
        writer.name("hasSeparator")
        hasSeparatorAdapter.toJson(writer, value_.hasSeparator)
        writer.endObject()
    }
}
