/*
 * Maps HighlightedItemDto to and from a JSON object with string keys "title" and "value", using
 * one Moshi String adapter for both. fromJson throws if either key is null or missing and skips
 * any other key. toJson rejects a null item and writes title first, then value.
 */
package com.elrefen.explore.detail.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HighlightedItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HighlightedItemDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * The capacity of 40 is 21 for "GeneratedJsonAdapter(", 18 for "HighlightedItemDto" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("HighlightedItemDto").append(')')
    }

    override fun fromJson(reader: JsonReader): HighlightedItemDto {
        var title: String? = null
        var `value`: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                // Error messages for this field name the property "value__" and the JSON key
                // "value".
                1 -> `value` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HighlightedItemDto(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            value = `value` ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * A null item is refused rather than written as JSON null; wrapping the adapter with
     * nullSafe() handles null before this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: HighlightedItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("value")
        stringAdapter.toJson(writer, value_.`value`)
        writer.endObject()
    }
}
