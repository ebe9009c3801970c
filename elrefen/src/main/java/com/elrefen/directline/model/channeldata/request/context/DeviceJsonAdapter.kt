/*
 * Reads and writes Device as a JSON object of three strings: type, deviceId and interfaceLanguage.
 * fromJson scans the object into nullable locals, skips keys it does not know and throws as soon
 * as a known key holds null. After endObject it requires all three values, and toJson writes them
 * back in one fixed order.
 */
package com.elrefen.directline.model.channeldata.request.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {
    /**
     * Indices match the cases in fromJson: type is 0, deviceId is 1 and interfaceLanguage is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "deviceId",
            "interfaceLanguage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * The capacity of 28 is 21 for the prefix, 6 for the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Device").append(')')
    }

    override fun fromJson(reader: JsonReader): Device {
        var type: String? = null
        var deviceId: String? = null
        var interfaceLanguage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any other key, for example an extra "model" entry, gives -1; its name and value are
            // both skipped so that reading stays aligned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                        "deviceId", reader)
                2 -> interfaceLanguage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "interfaceLanguage", "interfaceLanguage", reader)
            }
        }
        reader.endObject()
        // Missing values are checked in the order type, deviceId, interfaceLanguage, and the first
        // one missing throws, so an empty object reports type.
        return Device(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                interfaceLanguage = interfaceLanguage ?: throw Util.missingProperty("interfaceLanguage",
                        "interfaceLanguage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Device?) {
        // A null Device cannot be written directly, and the message points callers to nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("interfaceLanguage")
        stringAdapter.toJson(writer, value.interfaceLanguage)
        writer.endObject()
    }
}
