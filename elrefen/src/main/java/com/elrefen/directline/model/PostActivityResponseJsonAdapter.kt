/*
 * Reads and writes PostActivityResponse as a JSON object with one required string key, id.
 * fromJson scans every key and skips the ones it does not know. It calls the constructor only
 * after the object is closed, because the data class needs id up front. toJson writes that one key
 * back.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostActivityResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostActivityResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    // ktlint-disable parameter-list-wrapping
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java, emptySet(),
            "id"
        )
    // ktlint-enable parameter-list-wrapping

    override fun toString(): String = buildString(42) {
        // 42 is the exact length of the text built here,
        // GeneratedJsonAdapter(PostActivityResponse).
        append("GeneratedJsonAdapter(").append("PostActivityResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PostActivityResponse {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null returned for id fails at once with a JsonDataException that names the
                // field and the reader's path.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id key fails separately with a missing-property JsonDataException. For
        // example, an object holding only an unknown key is rejected after that key is skipped.
        return PostActivityResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostActivityResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
