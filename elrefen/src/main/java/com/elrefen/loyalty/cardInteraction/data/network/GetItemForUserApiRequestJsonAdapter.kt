/*
 * Converts GetItemForUserApiRequest to and from a JSON object with a single string field, id.
 * Reading scans every key, keeps only id and skips the rest, then builds the request once the
 * object closes.
 */
package com.elrefen.loyalty.cardInteraction.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetItemForUserApiRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetItemForUserApiRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    override fun fromJson(reader: JsonReader): GetItemForUserApiRequest {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id throws here straight away, not at the missing-key check
                // below; if id appears twice, the last value wins.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone leaves the value unread, so skipValue must follow before the
                    // next hasNext, or the loop would read the value as a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws if the object had no id key, so a request is never built with a null id.
        return GetItemForUserApiRequest(
            id = id ?: throw Util.missingProperty("id", "id",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetItemForUserApiRequest?) {
        if (value_ == null) {
            // A null request cannot be written directly; the message points to nullSafe, which
            // writes a JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GetItemForUserApiRequest")
        append(')')
    }
}
