/*
 * Maps GetAuthenticationCodeRequest to and from a JSON object with a single required request
 * field. The content of that field goes through Moshi's adapter for Empty, and any other keys are
 * read and discarded.
 */
package com.elrefen.liveperson.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elrefen.json.Empty

class GetAuthenticationCodeRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAuthenticationCodeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("request")
    private val emptyAdapter: JsonAdapter<Empty> =
        moshi.adapter(Empty::class.java, emptySet(), "request")

    override fun fromJson(reader: JsonReader): GetAuthenticationCodeRequest {
        var request: Empty? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is the only option, and a JSON null for request throws at once.
                0 -> request = emptyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("request", "request", reader)
                -1 -> {
                    reader.skipName()
                    // Skipping the name and then the value drops unknown keys without putting the
                    // reader out of step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If request never appeared, the object is rejected with a missing-property error.
        return GetAuthenticationCodeRequest(request = request
            ?: throw Util.missingProperty("request", "request", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GetAuthenticationCodeRequest?) {
        // Nulls must be handled by nullSafe() before they reach this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("request")
        emptyAdapter.toJson(writer, value_.request)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("GetAuthenticationCodeRequest").append(')')
    }
}
