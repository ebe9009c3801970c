/*
 * Reads and writes NativeEventResponse as a JSON object with one action field, delegating the enum
 * value to a Moshi adapter created with the instance.
 */
package com.elrefen.web.bridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NativeEventResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NativeEventResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action")

    private val actionAdapter: JsonAdapter<NativeEventResponseAction> =
            moshi.adapter(NativeEventResponseAction::class.java, emptySet(), "action")

    override fun toString(): String {
        // Capacity 41 matches GeneratedJsonAdapter(NativeEventResponse): 21 plus 19 plus 1
        // characters.
        return StringBuilder(41).apply {
            append("GeneratedJsonAdapter(").append("NativeEventResponse").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): NativeEventResponse {
        var action: NativeEventResponseAction? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is action; -1 marks any other name, whose name and value are skipped;
            // without an action field the result holds null.
            when (reader.selectName(options)) {
                0 -> action = actionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NativeEventResponse(action)
    }

    override fun toJson(writer: JsonWriter, value: NativeEventResponse?) {
        // A null value is refused; callers writing nullable responses must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }
}
