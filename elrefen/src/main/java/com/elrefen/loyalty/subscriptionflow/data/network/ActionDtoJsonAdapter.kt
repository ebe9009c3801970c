/*
 * Converts ActionDto to and from a JSON object holding one string, url. Reading skips unknown
 * keys, then requires url to have appeared with a non-null value. Writing emits only url.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActionDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "url")

    override fun fromJson(reader: JsonReader): ActionDto {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null url throws here; when url repeats, the later value replaces the earlier
                // one.
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} reaches this point with url still null, so it throws as a missing property.
        return ActionDto(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActionDto?) {
        // Writing a null ActionDto directly is refused; nullSafe is the way to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ActionDto")
        append(')')
    }
}
