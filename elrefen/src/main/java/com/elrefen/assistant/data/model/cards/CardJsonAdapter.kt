/*
 * Converts between a JSON object and a Card, which is made of a component list, an action list and
 * an optional header image string. Each list goes through an adapter looked up from Moshi for its
 * parameterized element type, so decoding every CardComponent or CardAction depends on the
 * adapters that the Moshi instance supplies. cardComponents and cardActions are required and
 * non-null, headerImage may be missing or null, and unrecognized keys are skipped.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CardJsonAdapter(moshi: Moshi) : JsonAdapter<Card>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cardComponents",
            "cardActions", "headerImage")

    /**
     * The element type is the CardComponent base class, so the adapter Moshi returns for
     * CardComponent decides which concrete component each element becomes.
     */
    private val cardComponentsAdapter: JsonAdapter<List<CardComponent>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CardComponent::class.java),
            emptySet(), "cardComponents")

    private val cardActionsAdapter: JsonAdapter<List<CardAction>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CardAction::class.java),
            emptySet(), "cardActions")

    private val headerImageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "headerImage")

    /**
     * The capacity of 26 is 21 for the prefix, 4 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Card").append(')') }

    override fun fromJson(reader: JsonReader): Card {
        var cardComponents: List<CardComponent>? = null
        var cardActions: List<CardAction>? = null
        var headerImage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cardComponents = cardComponentsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cardComponents", "cardComponents", reader)
                1 -> cardActions = cardActionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cardActions", "cardActions", reader)
                // There is no null check here, so a JSON null and a missing key both leave
                // headerImage null.
                2 -> headerImage = headerImageAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty list is accepted, and only a missing list key fails, with cardComponents
        // checked before cardActions.
        return Card(
                cardComponents = cardComponents ?: throw Util.missingProperty("cardComponents",
                        "cardComponents", reader),
                cardActions = cardActions ?: throw Util.missingProperty("cardActions",
                        "cardActions", reader),
                headerImage = headerImage
        )
    }

    override fun toJson(writer: JsonWriter, value: Card?) {
        // Null input throws, and nullable values need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardComponents")
        cardComponentsAdapter.toJson(writer, value.cardComponents)
        writer.name("cardActions")
        cardActionsAdapter.toJson(writer, value.cardActions)
        writer.name("headerImage")
        headerImageAdapter.toJson(writer, value.headerImage)
        writer.endObject()
    }
}
