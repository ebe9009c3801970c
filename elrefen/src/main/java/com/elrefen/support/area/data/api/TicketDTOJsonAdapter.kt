/*
 * Converts between a JSON object and a TicketDTO through Moshi, covering the four string fields
 * status, title, date and url. Reading matches each key against the options table, passes its
 * value to the shared string adapter, and builds the DTO only after the object closes, so keys may
 * come in any order. Writing emits the same four keys in a fixed order.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TicketDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TicketDTO>() {
    /**
     * The index of each name drives the when branches in fromJson: status is 0, title 1, date 2,
     * url 3. Reordering these names without changing the branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status", "title", "date", "url"
    )

    /**
     * One String adapter serves all four fields; the "status" argument only names a property for
     * Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "status")

    override fun fromJson(reader: JsonReader): TicketDTO {
        var status: String? = null
        var title: String? = null
        var date: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If selectName finds no match it returns -1 and consumes nothing, so the reader still
            // sits on the unknown name and must skip it before skipping its value.
            when (reader.selectName(this.options)) {
                // An explicit JSON null for any known key fails here with unexpectedNull instead
                // of being treated as absent.
                0 -> status = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "status", reader)
                1 -> title = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                2 -> date = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("date", "date", reader)
                3 -> url = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field must appear at least once, or missingProperty names the absent key. If a key
        // repeats, its last value wins.
        return TicketDTO(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TicketDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        this.stringAdapter.toJson(writer, value_.status)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("date")
        this.stringAdapter.toJson(writer, value_.date)
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("TicketDTO").append(')')
        }
}
