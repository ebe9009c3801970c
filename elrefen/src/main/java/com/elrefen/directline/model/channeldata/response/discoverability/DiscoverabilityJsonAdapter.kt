/*
 * Converts Discoverability to and from JSON with Moshi's streaming API, mapping the JSON key
 * greetings to the greeting property. Both fields are required: a JSON null fails as soon as it is
 * read, and a missing key fails after the object ends. Elements go through a list adapter that
 * hands each entry to Moshi's adapter for Element.
 */
package com.elrefen.directline.model.channeldata.response.discoverability

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ADAPT FOR DISCOVERABILITY
 */
class DiscoverabilityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Discoverability>() {
    /**
     * Index 0 is greetings and index 1 is elements, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "greetings",
        "elements"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "greeting"
    )

    private val listOfElementAdapter: JsonAdapter<List<Element>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Element::class.java),
        emptySet(), "elements")


    override fun fromJson(reader: JsonReader): Discoverability {
        var greeting: String? = null
        var elements: List<Element>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name the property first and the JSON key second; the two differ
                // only for greeting.
                0 -> greeting = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "greeting", "greetings", reader
                    )
                1 -> elements = listOfElementAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "elements", "elements", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips nested objects and arrays, so extra keys of any shape
                    // are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Discoverability(
            greeting = greeting ?: throw Util.missingProperty("greeting", "greetings",
                reader
            ),
            elements = elements ?: throw Util.missingProperty("elements", "elements",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: Discoverability?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("greetings")
        stringAdapter.toJson(writer, value.greeting)
        writer.name("elements")
        listOfElementAdapter.toJson(writer, value.elements)
        writer.endObject()
    }

    /**
     * GeneratedJsonAdapter (20 characters), Discoverability (15) and two parentheses give the
     * capacity of 37.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter").append('(').append("Discoverability").append(')')
    }
}
