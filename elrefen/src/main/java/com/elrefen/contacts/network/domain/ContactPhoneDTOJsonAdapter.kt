/*
 * Converts ContactPhoneDTO to and from JSON with Moshi: a raw string, an integer type and a
 * customType string. All three are required when reading and all are written on output. Reading
 * uses the same name-matching loop as the contact adapter, rejecting null values and absent keys.
 */
package com.elrefen.contacts.network.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactPhoneDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ContactPhoneDTO>() {
    /**
     * Indexes 0, 1 and 2 are the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("raw", "type", "customType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "raw")
    /**
     * Int::class.java is the primitive int class, so this is Moshi's built-in int adapter.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")
    override fun toString(): String {
        // The capacity 37 equals the result's 21 + 15 + 1 characters.
        return buildString(37) { append("GeneratedJsonAdapter(").append("ContactPhoneDTO").append(')') }
    }

    override fun fromJson(reader: JsonReader): ContactPhoneDTO {
        var raw: String? = null
        var type: Int? = null
        var customType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // No else branch is needed here, because selectName yields only -1 or an index into
            // the three options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    raw = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("raw", "raw", reader) }
                1 -> {
                    // A fractional or out-of-range number fails inside the int adapter rather than
                    // being truncated.
                    type = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader) }
                2 -> {
                    customType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customType", "customType", reader) }
            }
        }
        reader.endObject()
        // Absent keys are reported in parameter order, so an object lacking type and customType
        // reports type.
        return ContactPhoneDTO(
                raw = raw ?: throw Util.missingProperty("raw", "raw", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                customType = customType ?: throw Util.missingProperty("customType", "customType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContactPhoneDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("raw")
        stringAdapter.toJson(writer, value.raw)
        writer.name("type")
        integerAdapter.toJson(writer, value.type)
        writer.name("customType")
        stringAdapter.toJson(writer, value.customType)
        writer.endObject()
    }
}
