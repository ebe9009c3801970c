/*
 * Converts an ImBackAssistantRequest to and from a JSON object with the keys text, imBackValue and
 * isVoice. The nested value is handled by whatever ImBackValue adapter the Moshi instance
 * supplies. fromJson collects fields in any order. text and imBackValue are constructor arguments
 * and are required, while isVoice is assigned afterwards only if present. toJson writes all three
 * keys.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elrefen.directline.model.channeldata.response.ImBackValue

class ImBackAssistantRequestJsonAdapter(
    moshi: Moshi) : JsonAdapter<ImBackAssistantRequest>() {
    /**
     * Positions give selectName's results: 0 for text, 1 for imBackValue and 2 for isVoice.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "imBackValue",
        "isVoice")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")

    private val imBackValueAdapter: JsonAdapter<ImBackValue> = moshi.adapter(ImBackValue::class.java,
        emptySet(), "imBackValue")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isVoice")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("ImBackAssistantRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ImBackAssistantRequest {
        var text: String? = null
        var imBackValue: ImBackValue? = null
        var isVoice: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for any known key throws unexpectedNull, which names the
                // field and the reader's path.
                0 -> text = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                    "text", reader)
                1 -> imBackValue = this.imBackValueAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("imBackValue", "imBackValue", reader)
                2 -> isVoice = this.booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isVoice", "isVoice", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws missingProperty, but only after the whole
        // object has been consumed.
        return ImBackAssistantRequest(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            imBackValue = imBackValue ?: throw Util.missingProperty("imBackValue",
                    "imBackValue", reader)
        ).apply {
            // isVoice is not a constructor parameter, so it is patched on afterwards and keeps the
            // base default when absent.
            this.isVoice = isVoice ?: this.isVoice
        }
    }

    override fun toJson(writer: JsonWriter, value: ImBackAssistantRequest?) {
        // Null requests are refused here; nullSafe() handles them instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        this.stringAdapter.toJson(writer, value.text)
        writer.name("imBackValue")
        this.imBackValueAdapter.toJson(writer, value.imBackValue)
        writer.name("isVoice")
        this.booleanAdapter.toJson(writer, value.isVoice)
        writer.endObject()
    }
}
