/*
 * Converts a GetDiscoverabilityElementsRequest to and from a JSON object with the keys intent and
 * isVoice. fromJson reads the keys in any order into local nullable holders. It then copies only
 * the keys it saw onto a newly constructed request, so absent keys keep that object's own
 * defaults. toJson always writes both keys.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetDiscoverabilityElementsRequestJsonAdapter(
    moshi: Moshi) : JsonAdapter<GetDiscoverabilityElementsRequest>() {
    /**
     * The order fixes the indices that selectName returns: 0 for intent and 1 for isVoice.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("intent", "isVoice")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "intent")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isVoice")

    /**
     * A capacity of 55 is the exact length of the finished string, so the builder never grows.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(")
        append("GetDiscoverabilityElementsRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): GetDiscoverabilityElementsRequest {
        var intent: String? = null
        var isVoice: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A key that is present with a JSON null is rejected here, while a missing key is
                // allowed.
                0 -> intent = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intent", "intent", reader)
                1 -> isVoice = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVoice", "isVoice", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetDiscoverabilityElementsRequest().apply {
            // When the key was absent, the value set by the constructor is kept.
            this.intent = intent ?: this.intent
            this.isVoice = isVoice ?: this.isVoice
        }
    }

    override fun toJson(writer: JsonWriter, value: GetDiscoverabilityElementsRequest?) {
        // A null value must go through nullSafe() instead of reaching this adapter.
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
