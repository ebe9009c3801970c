/*
 * Reads and writes Conversation as a JSON object with Moshi. fromJson walks the object's keys and
 * matches each one against a fixed option list. It decodes each value with a string adapter or a
 * boxed-integer adapter and records which keys it saw; only those keys are then copied onto a
 * fresh Conversation. toJson writes all six keys in the same alphabetical order as the options.
 * The adapter keeps no state between calls beyond its options and delegate adapters.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConversationJsonAdapter(moshi: Moshi) : JsonAdapter<Conversation>() {
    /**
     * selectName returns the position in this list, so the when branches below depend on this
     * order: 0 conversationId, 1 eTag, 2 expires_in, 3 referenceGrammarId, 4 streamUrl, 5 token.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("conversationId", "eTag",
            "expires_in", "referenceGrammarId", "streamUrl", "token")

    /**
     * One adapter serves all five string properties; the trailing name only identifies the
     * property to Moshi.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf<Nothing>(), "conversationId")

    /**
     * javaObjectType asks for a boxed Integer rather than a primitive int, so a JSON null decodes
     * to null instead of failing.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf<Nothing>(), "expiresIn")

    /**
     * Capacity 34 is exactly the length of the label: 20 for GeneratedJsonAdapter, 12 for
     * Conversation and 2 for the parentheses.
     */
    override fun toString(): String = buildString(capacity = 34) { append("GeneratedJsonAdapter(Conversation)") }

    override fun fromJson(reader: JsonReader): Conversation? {
        var conversationId: String? = null
        var eTag: String? = null
        var expiresIn: Int? = null
        var referenceGrammarId: String? = null
        var streamUrl: String? = null
        var token: String? = null
        // Each flag records that its key appeared, even with a JSON null value, so only keys
        // present in the input overwrite the defaults on the new object.
        var booleanConversationId = false
        var booleanEtag = false
        var booleanExpiresIn = false
        var booleanReferenceGrammarId = false
        var booleanStreamUrl = false
        var booleanToken = false
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one.
            when (reader.selectName(this.options)) {
                0 -> {
                    conversationId = this.stringAdapter.fromJson(reader)
                    booleanConversationId = true
                }
                1 -> {
                    eTag = this.stringAdapter.fromJson(reader)
                    booleanEtag = true
                }
                2 -> {
                    expiresIn = this.integerAdapter.fromJson(reader)
                    booleanExpiresIn = true
                }
                3 -> {
                    referenceGrammarId = this.stringAdapter.fromJson(reader)
                    booleanReferenceGrammarId = true
                }
                4 -> {
                    streamUrl = this.stringAdapter.fromJson(reader)
                    booleanStreamUrl = true
                }
                5 -> {
                    token = this.stringAdapter.fromJson(reader)
                    booleanToken = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built empty and then filled, because Conversation has only a no-argument
        // constructor and mutable properties.
        val result = Conversation(
        )
        if (booleanConversationId) {
            result.conversationId = conversationId
        }
        if (booleanEtag) {
            result.eTag = eTag
        }
        if (booleanExpiresIn) {
            result.expiresIn = expiresIn
        }
        if (booleanReferenceGrammarId) {
            result.referenceGrammarId = referenceGrammarId
        }
        if (booleanStreamUrl) {
            result.streamUrl = streamUrl
        }
        if (booleanToken) {
            result.token = token
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Conversation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; whether a null pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.name("conversationId")
        this.stringAdapter.toJson(writer, value_.conversationId)
        writer.name("eTag")
        this.stringAdapter.toJson(writer, value_.eTag)
        writer.name("expires_in")
        this.integerAdapter.toJson(writer, value_.expiresIn)
        writer.name("referenceGrammarId")
        this.stringAdapter.toJson(writer, value_.referenceGrammarId)
        writer.name("streamUrl")
        this.stringAdapter.toJson(writer, value_.streamUrl)
        writer.name("token")
        this.stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
