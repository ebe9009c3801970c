/*
 * Reads and writes AssistantGenericError as a JSON object holding only message. message has
 * neither a null check nor a mask, so an absent key and an explicit null both give a null message,
 * and the constructor is called directly.
 */
package com.elrefen.assistant.data.model.exceptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Json adapter for [AssistantGenericError].
 */
@Suppress("SpellCheckingInspection")
class AssistantGenericErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssistantGenericError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String =
        buildString(capacity = 43) {
            append("GeneratedJsonAdapter(").append("AssistantGenericError").append(')')
        }

    override fun fromJson(reader: JsonReader): AssistantGenericError {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated message key overwrites the value read earlier.
                0 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AssistantGenericError(message = message)
    }

    override fun toJson(writer: JsonWriter, value_: AssistantGenericError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The message key is always named, and a null message is passed to the string adapter as
        // it is.
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
