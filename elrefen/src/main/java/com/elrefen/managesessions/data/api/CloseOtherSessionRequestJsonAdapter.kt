/*
 * Converts CloseOtherSessionRequest to and from a JSON object with one field, ids, which is a list
 * of strings. The list is read and written by an adapter that Moshi supplies for List<String>.
 * fromJson matches each key against options, and toJson writes the single field.
 */
package com.elrefen.managesessions.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CloseOtherSessionRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<CloseOtherSessionRequest>() {
    /**
     * selectName returns 0 for the key ids and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    private val idsAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "ids")

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("CloseOtherSessionRequest").append(')')
        }


    /**
     * For example, {"ids":["a","b"],"x":1} yields ids ["a","b"], and x is skipped with its value.
     * A null ids value throws unexpectedNull while it is read.
     */
    override fun fromJson(reader: JsonReader): CloseOtherSessionRequest {
        var ids: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ids = idsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object has no ids key, the local stays null and missingProperty throws, so a
        // request is never built without ids.
        return CloseOtherSessionRequest(
                ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CloseOtherSessionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        idsAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
