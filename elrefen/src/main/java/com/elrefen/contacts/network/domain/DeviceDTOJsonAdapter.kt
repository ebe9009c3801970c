/*
 * Converts DeviceDTO to and from a JSON object whose name, manufacturer and model are all required
 * strings. Reading fills three locals, skips unknown keys and builds the object after the closing
 * brace. Writing emits the three keys in a fixed order through one shared string adapter.
 */
package com.elrefen.contacts.network.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "manufacturer", "model")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Capacity 31 is the exact length: 21 prefix characters, 9 for the type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("DeviceDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): DeviceDTO {
        var name: String? = null
        var manufacturer: String? = null
        var model: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped together with its value; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails here with unexpectedNull, while an absent key fails
                // later with missingProperty.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> manufacturer =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("manufacturer", "manufacturer", reader)

                2 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model", reader)
            }
        }
        reader.endObject()
        return DeviceDTO(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer", "manufacturer", reader),
            model = model ?: throw Util.missingProperty("model", "model", reader)
        )
    }

    /**
     * A null value throws, so callers writing a nullable device must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: DeviceDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("manufacturer")
        stringAdapter.toJson(writer, value.manufacturer)
        writer.name("model")
        stringAdapter.toJson(writer, value.model)
        writer.endObject()
    }
}
