/*
 * Converts Element to and from JSON using Moshi's streaming reader and writer, with key names that
 * match the data class. The key table and the delegate adapters are built once, at construction.
 * fromJson then walks the object key by key into local variables and constructs Element only after
 * the closing brace, which is when required fields can be checked. Nested Value objects and child
 * Element lists go to adapters from the same Moshi instance, so a tree of elements is decoded
 * recursively. toJson writes the eight keys in a fixed order.
 */
package com.elrefen.directline.model.channeldata.response.discoverability

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ElementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Element>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson; for example, display_text is 2 and elements is 7.
     */
    private val options: JsonReader.Options =
        JsonReader
            .Options
            .of(
                "text",
                "type",
                "display_text",
                "icon",
                "iconFinder",
                "is_suggestion",
                "value",
                "elements",
            )

    /**
     * Shared by text and displayText; the last argument only labels the property in Moshi's lookup
     * errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "text",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "type",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "isSuggestion",
        )

    private val nullableValueAdapter: JsonAdapter<Value?> =
        moshi.adapter(
            Value::class.java,
            emptySet(),
            "value",
        )

    /**
     * The List<Element> type is resolved through Moshi, so each nested list entry is decoded by an
     * Element adapter again.
     */
    private val nullableListOfElementAdapter: JsonAdapter<List<Element>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Element::class.java,
            ),
            emptySet(),
            "elements",
        )

    /**
     * Locals start as null so that an absent key can be told apart from a present one; if a key
     * appears twice, the last value wins.
     */
    override fun fromJson(reader: JsonReader): Element {
        var text: String? = null
        var type: String? = null
        var displayText: String? = null
        var icon: String? = null
        var iconFinder: String? = null
        var isSuggestion: Boolean? = null
        var value: Value? = null
        var elements: List<Element>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys that are not in options yield -1 and are skipped along with their value, so
            // extra fields in the payload are ignored.
            when (reader.selectName(options)) {
                // An explicit JSON null for a non-null field fails immediately with
                // unexpectedNull, which names both the Kotlin property and the JSON key.
                0 ->
                    text =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "text",
                                "text",
                                reader,
                            )

                1 -> type = nullableStringAdapter.fromJson(reader)
                2 ->
                    displayText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "displayText",
                                "display_text",
                                reader,
                            )

                3 -> icon = nullableStringAdapter.fromJson(reader)
                4 -> iconFinder = nullableStringAdapter.fromJson(reader)
                5 ->
                    isSuggestion =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isSuggestion",
                                "is_suggestion",
                                reader,
                            )

                6 -> value = nullableValueAdapter.fromJson(reader)
                7 -> elements = nullableListOfElementAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required locals still null here were never present, so missingProperty throws. Nullable
        // ones stay null: an object with only text, display_text and is_suggestion yields null
        // type, icon, iconFinder, value and elements.
        return Element(
            text =
                text
                    ?: throw Util.missingProperty(
                        "text",
                        "text",
                        reader,
                    ),
            type = type,
            displayText =
                displayText
                    ?: throw Util.missingProperty(
                        "displayText",
                        "display_text",
                        reader,
                    ),
            icon = icon,
            iconFinder = iconFinder,
            isSuggestion =
                isSuggestion
                    ?: throw Util.missingProperty(
                        "isSuggestion",
                        "is_suggestion",
                        reader,
                    ),
            value = value,
            elements = elements,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Element?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Every key is written even when its property is null; whether a null pair reaches the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(
            writer,
            value_.text,
        )
        writer.name("type")
        nullableStringAdapter.toJson(
            writer,
            value_.type,
        )
        writer.name("display_text")
        stringAdapter.toJson(
            writer,
            value_.displayText,
        )
        writer.name("icon")
        nullableStringAdapter.toJson(
            writer,
            value_.icon,
        )
        writer.name("iconFinder")
        nullableStringAdapter.toJson(
            writer,
            value_.iconFinder,
        )
        writer.name("is_suggestion")
        booleanAdapter.toJson(
            writer,
            value_.isSuggestion,
        )
        writer.name("value")
        nullableValueAdapter.toJson(
            writer,
            value_.value,
        )
        writer.name("elements")
        nullableListOfElementAdapter.toJson(
            writer,
            value_.elements,
        )
        writer.endObject()
    }

    /**
     * Capacity 29 is the exact length of GeneratedJsonAdapter(Element): 21 + 7 + 1 characters.
     */
    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter(")
            append("Element")
            append(')')
        }
}
