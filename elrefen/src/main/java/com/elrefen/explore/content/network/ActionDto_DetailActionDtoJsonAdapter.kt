/*
 * Reads and writes a DetailActionDto as a JSON object with one required "content" member, which it
 * hands to the adapter Moshi supplies for DetailActionContentDto. Reading skips unknown members,
 * and writing refuses a null value.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ActionDto_DetailActionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActionDto.DetailActionDto>() {
    /**
     * selectName returns 0 for "content" and -1 for any other member name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content")
    private val contentAdapter: JsonAdapter<DetailActionContentDto> =
        moshi.adapter(DetailActionContentDto::class.java, emptySet(), "content")

    /**
     * The capacity 47 is the exact length of the text: 21 for the prefix, 25 for the class name, 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ActionDto.DetailActionDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ActionDto.DetailActionDto {
        var content: DetailActionContentDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once instead of counting as absent; if the
                // key repeats, the last value wins.
                0 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the value as well keeps the reader lined up on the next member
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If content never appeared, missingProperty throws instead of building a half-filled
        // object.
        return ActionDto.DetailActionDto(
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActionDto.DetailActionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
