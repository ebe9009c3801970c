/*
 * Reads and writes NativeEvent as a JSON object with a single event field, delegating the enum
 * value to a Moshi adapter built once per instance.
 */
package com.elrefen.web.bridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NativeEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NativeEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("event")

    private val eventAdapter: JsonAdapter<NativeEventType> =
            moshi.adapter(NativeEventType::class.java, emptySet(), "event")

    override fun toString(): String {
        // Capacity 33 is exactly the length of GeneratedJsonAdapter(NativeEvent): 21 plus 11 plus
        // 1.
        return StringBuilder(33).apply {
            append("GeneratedJsonAdapter(").append("NativeEvent").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): NativeEvent {
        var event: NativeEventType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for event and -1 for any other name; a missing event field leaves
            // event null.
            when (reader.selectName(options)) {
                0 -> event = eventAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NativeEvent(event)
    }

    override fun toJson(writer: JsonWriter, value: NativeEvent?) {
        // Null values are refused; writing a nullable NativeEvent needs the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        eventAdapter.toJson(writer, value.event)
        writer.endObject()
    }
}
