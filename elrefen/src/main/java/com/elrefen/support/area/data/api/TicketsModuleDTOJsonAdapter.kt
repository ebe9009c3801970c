/*
 * Converts between a JSON object holding one required "url" string and a TicketsModuleDTO.
 * fromJson scans every key, keeps the url value and discards the others, then builds the DTO once
 * the object is closed. toJson writes back an object containing only url.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TicketsModuleDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TicketsModuleDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "url")

    override fun fromJson(reader: JsonReader): TicketsModuleDTO {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null url throws at once; an absent url throws missingProperty after endObject.
                // Either way no DTO is produced.
                0 -> url = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TicketsModuleDTO(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TicketsModuleDTO?) {
        // Null values are rejected; a caller that needs null written as JSON null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("TicketsModuleDTO").append(')')
        }
}
