/*
 * Reads and writes a GetPreSuggestionsRequest as a JSON object with the keys intent and isVoice.
 * Parsing collects whichever keys appear, in any order. Then it overlays only those keys on a
 * fresh instance, so a missing intent stays getOnboarding and a missing isVoice keeps the base
 * default. Serialising always emits both keys.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetPreSuggestionsRequestJsonAdapter(
    moshi: Moshi) : JsonAdapter<GetPreSuggestionsRequest>() {
    /**
     * selectName maps intent to 0 and isVoice to 1 by position in this list, and any other name to
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("intent", "isVoice")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "intent")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isVoice")

    /**
     * 46 is the exact character count of the result.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("GetPreSuggestionsRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): GetPreSuggestionsRequest {
        var intent: String? = null
        var isVoice: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> intent = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intent", "intent", reader)
                // A present-but-null isVoice fails here, even though omitting the key entirely is
                // accepted.
                1 -> isVoice = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVoice", "isVoice", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetPreSuggestionsRequest().apply {
            // Each `?:` keeps the constructor's value when the key was absent.
            this.intent = intent ?: this.intent
            this.isVoice = isVoice ?: this.isVoice
        }
    }

    override fun toJson(writer: JsonWriter, value: GetPreSuggestionsRequest?) {
        // Callers needing null output wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("intent")
        this.stringAdapter.toJson(writer, value.intent)
        writer.name("isVoice")
        this.booleanAdapter.toJson(writer, value.isVoice)
        writer.endObject()
    }
}
