/*
 * Reads and writes MediaDto.BumperDto as a JSON object holding a single content key, handing the
 * nested value to a Moshi adapter for BumperContentDto. fromJson ignores unknown keys and throws
 * if content is absent or null. toJson writes exactly one content key.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaDto_BumperDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MediaDto.BumperDto>() {
    /**
     * Index 0 is the only recognised name, and the branch in fromJson handles it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val contentAdapter: JsonAdapter<BumperContentDto> =
        moshi.adapter(BumperContentDto::class.java, emptySet(), "content")

    /**
     * The capacity 40 equals the length of the result: 21 for the prefix, 18 for
     * "MediaDto.BumperDto" and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("MediaDto.BumperDto").append(')')
        }

    override fun fromJson(reader: JsonReader): MediaDto.BumperDto {
        var content: BumperContentDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for content fails at once, naming the field and the reader's path.
                0 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Content is required, so an object without that key throws missingProperty instead of
        // building a BumperDto.
        return MediaDto.BumperDto(
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MediaDto.BumperDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()

    }
}
