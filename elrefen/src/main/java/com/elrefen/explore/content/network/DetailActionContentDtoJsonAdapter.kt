/*
 * Reads and writes a DetailActionContentDto as a JSON object with three string properties, type,
 * id and title, all required and non-null. A single String adapter from the supplied Moshi
 * instance serves all three fields. fromJson collects values into nullable locals and builds the
 * object only after endObject. The read fails if any of the three keys is absent or holds null,
 * and keys it does not recognise are skipped.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DetailActionContentDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<DetailActionContentDto>() {
    /**
     * The index order must match the when branches in fromJson: 0 is type, 1 is id and 2 is title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    override fun toString(): String =
        buildString {
            insert(0, "GeneratedJsonAdapter(DetailActionContentDto)")
        }

    override fun fromJson(reader: JsonReader): DetailActionContentDto {
        reader.beginObject()
        var type: String? = null
        var id: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null string value throws here at once, before the object is finished, instead
                // of being caught later by the missing-property check.
                0 -> type = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("type", "type", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("id", "id", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DetailActionContentDto(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    /**
     * Fields are written in the fixed order type, id, title, whatever order they had when read.
     */
    override fun toJson(writer: JsonWriter, value_: DetailActionContentDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
