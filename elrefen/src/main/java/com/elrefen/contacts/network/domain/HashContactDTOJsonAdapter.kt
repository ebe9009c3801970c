/*
 * Converts HashContactDTO to and from a JSON object with two required strings, where the JSON key
 * hash maps to the contactHash property. Both directions share one string adapter, and reading
 * builds the object only after every key has been consumed.
 */
package com.elrefen.contacts.network.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HashContactDTOJsonAdapter(moshi: Moshi) : JsonAdapter<HashContactDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("localId", "hash")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "localId")

    /**
     * Capacity 36 equals 21 prefix characters, 14 for the type name and 1 parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("HashContactDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): HashContactDTO {
        var localId: String? = null
        var contactHash: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> localId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localId", "localId", reader)
                // The error reports the property name contactHash alongside the JSON key hash.
                1 -> contactHash = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contactHash", "hash", reader)
            }
        }
        reader.endObject()
        // If either key is absent, missingProperty is thrown; for example {"localId":"7"} fails on
        // contactHash.
        return HashContactDTO(
            localId = localId ?: throw Util.missingProperty("localId", "localId", reader),
            contactHash = contactHash ?: throw Util.missingProperty("contactHash", "hash", reader)
        )
    }

    /**
     * A null value throws; wrap this adapter with nullSafe to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value: HashContactDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("localId")
        stringAdapter.toJson(writer, value.localId)
        writer.name("hash")
        stringAdapter.toJson(writer, value.contactHash)
        writer.endObject()
    }
}
