/*
 * Converts MeetAuraModuleDTO to and from a JSON object holding a single required url string.
 * fromJson reads only that key, skipping all others, and throws if url is null or absent. toJson
 * writes it back and throws on a null DTO.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MeetAuraModuleDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeetAuraModuleDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "url")

    /**
     * 39 is 21 for "GeneratedJsonAdapter(", 17 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("MeetAuraModuleDTO").append(')') }

    override fun fromJson(reader: JsonReader): MeetAuraModuleDTO {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null fails immediately; any string, including an empty one, is taken
                // as it is.
                0 -> url = this.urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)
                -1 -> {
                    // Unrecognized keys are dropped name and value together, so {"url":"x","id":1}
                    // reads just url.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after the object has ended, so an absent url is reported after the
        // whole object was consumed.
        return MeetAuraModuleDTO(
                url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MeetAuraModuleDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
