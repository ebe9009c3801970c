/*
 * Converts a CardContainer to and from a JSON object with the keys components, action, spacing and
 * hasSeparator. While reading, it keeps each value in a nullable local and skips unknown keys.
 * After the closing brace, it requires components, spacing and hasSeparator, while action may be
 * absent or null. Writing emits all four names in a fixed order. Each value is delegated to an
 * adapter fetched from Moshi when this adapter is constructed.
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
 * [JsonAdapter] for [CardContainer].
 */
class CardContainerJsonAdapter(moshi: Moshi) : JsonAdapter<CardContainer>() {
    /**
     * The names here map to indexes 0 to 3 in the when in fromJson, with action at 1. Both places
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("components", "action",
        "spacing", "hasSeparator")

    /**
     * Each component in the list goes through whatever adapter this Moshi returns for
     * CardComponent.
     */
    private val listOfCardComponentAdapter: JsonAdapter<List<CardComponent>> =
        moshi.adapter(newParameterizedType(List::class.java, CardComponent::class.java),
            emptySet(), "components")
    /**
     * This adapter is typed as nullable, which allows action to be null when the container is read
     * and when it is written.
     */
    private val nullableCardActionAdapter: JsonAdapter<CardAction?> =
        moshi.adapter(CardAction::class.java, emptySet(), "action")
    private val spacingStyleAdapter: JsonAdapter<SpacingStyle> =
        moshi.adapter(SpacingStyle::class.java, emptySet(), "spacing")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasSeparator")

    /**
     * 35 matches the length of GeneratedJsonAdapter(CardContainer): 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CardContainer").append(')')
    }

    override fun fromJson(reader: JsonReader): CardContainer {
        reader.beginObject()
        var components: List<CardComponent>? = null
        // Unlike the other locals, a null action after the loop is not an error. It simply becomes
        // the container's action.
        var action: CardAction? = null
        var spacing: SpacingStyle? = null
        var hasSeparator: Boolean? = null
        while (reader.hasNext()) {
            // -1 marks a name that is not one of the four. The name and its full value are
            // skipped.
            when (reader.selectName(options)) {
                0 -> components = listOfCardComponentAdapter.fromJson(reader)
                    ?: throw unexpectedNull("components", "components", reader)
                // There is no null check here, so "action": null and a missing action key both
                // give null.
                1 -> action = nullableCardActionAdapter.fromJson(reader)
                2 -> spacing = spacingStyleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("spacing", "spacing", reader)
                3 -> hasSeparator = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("hasSeparator", "hasSeparator", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the required keys are validated.
        reader.endObject()
        // For {"components":[],"spacing":"NONE","hasSeparator":true}, the container is built with
        // an empty list and action set to null.
        return CardContainer(
            components = components ?: throw missingProperty("components", "components", reader),
            action = action,
            spacing = spacing ?: throw missingProperty("spacing", "spacing", reader),
            hasSeparator = hasSeparator ?: throw missingProperty("hasSeparator", "hasSeparator",
                reader)
        )
    }

    /**
     * A null container throws; use nullSafe() to write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: CardContainer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("components")
        listOfCardComponentAdapter.toJson(writer, value_.components)
        // The action name is written even when action is null. Whether "action":null then appears
        // in the output depends on the writer's serializeNulls setting and on how the action
        // adapter handles null.
        writer.name("action")
        nullableCardActionAdapter.toJson(writer, value_.action)
        writer.name("spacing")
        spacingStyleAdapter.toJson(writer, value_.spacing)
        writer.name("hasSeparator")
        booleanAdapter.toJson(writer, value_.hasSeparator)
        writer.endObject()
    }
}
