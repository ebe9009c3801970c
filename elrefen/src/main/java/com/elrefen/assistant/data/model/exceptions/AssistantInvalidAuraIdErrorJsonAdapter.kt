/*
 * Reads and writes AssistantInvalidAuraIdError, whose oldAuraId property appears in JSON under the
 * capitalised key OldAuraId. oldAuraId is required and non-null: an explicit null throws as soon
 * as it is read, and an absent key throws once the object ends, so no instance is built without
 * it.
 */
package com.elrefen.assistant.data.model.exceptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Json adapter for [AssistantInvalidAuraIdError].
 */
@Suppress("SpellCheckingInspection")
class AssistantInvalidAuraIdErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssistantInvalidAuraIdError>() {
    /**
     * Names are matched against the JSON key, so a lowercase oldAuraId key counts as unknown and
     * is skipped.
     */
    private val options = JsonReader.Options.of("OldAuraId")
    private val oldAuraIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "oldAuraId")

    override fun toString(): String =
        buildString(capacity = 49) {
            append("GeneratedJsonAdapter(").append("AssistantInvalidAuraIdError").append(')')
        }

    override fun fromJson(reader: JsonReader): AssistantInvalidAuraIdError {
        var oldAuraId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    oldAuraId = oldAuraIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("oldAuraId", "OldAuraId", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the missing-property check, so the object is fully consumed before
        // that error is thrown.
        reader.endObject()
        return AssistantInvalidAuraIdError(
            oldAuraId = oldAuraId ?: throw Util.missingProperty(
                "oldAuraId",
                "OldAuraId",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: AssistantInvalidAuraIdError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // This writes the same capitalised key that fromJson matches, so the output reads back
        // unchanged.
        writer.name("OldAuraId")
        oldAuraIdAdapter.toJson(writer, value_.oldAuraId)
        writer.endObject()
    }
}
