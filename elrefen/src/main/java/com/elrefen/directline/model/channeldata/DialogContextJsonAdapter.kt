/*
 * Converts DialogContext values to and from a JSON object with the keys "text" and "intent", using
 * Moshi's streaming reader and writer. The string and Intent values are handed to adapters fetched
 * once from the Moshi instance at construction, so the shape of the intent object is decided by
 * whatever adapter Moshi holds for Intent. Reading accepts the keys in any order and ignores
 * unknown ones, but both keys must appear with non-null values. Writing emits both keys in a fixed
 * order.
 */
package com.elrefen.directline.model.channeldata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elrefen.directline.model.channeldata.response.Intent

internal class DialogContextJsonAdapter(moshi: Moshi) : JsonAdapter<DialogContext>() {
    /**
     * The positions here are the numbers matched below: 0 is "text" and 1 is "intent", so
     * reordering the names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "intent")

    private val textAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "text"
        )
    private val intentAdapter: JsonAdapter<Intent> =
        moshi.adapter<Intent>(
            Intent::class.java,
            emptySet(),
            "intent"
        )

    override fun toString(): String = "GeneratedJsonAdapter(DialogContext)"

    override fun fromJson(reader: JsonReader): DialogContext {
        reader.beginObject()
        var text: String? = null
        var intent: Intent? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "text",
                    "text",
                    reader
                )
                1 -> intent = intentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "intent",
                    "intent",
                    reader
                )
                -1 -> {
                    // An unlisted key and its whole value are dropped, so an object that carries
                    // an extra nested key still parses, with that key discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key seen twice keeps its last value, and a missing key is only detected here, after
        // the closing brace has already been consumed.
        return DialogContext(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            intent = intent ?: throw Util.missingProperty("intent", "intent", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DialogContext?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.name("intent")
        intentAdapter.toJson(writer, value_.intent)
        writer.endObject()
    }
}
