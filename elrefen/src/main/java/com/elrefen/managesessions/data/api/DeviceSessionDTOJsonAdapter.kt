/*
 * Reads and writes DeviceSessionDTO as a JSON object with six fields. fromJson walks the object
 * once, stores each known field in a nullable local and skips any other key. It then builds the
 * DTO and throws when a required field is absent. toJson writes all six fields in a fixed order.
 * Strings go through stringAdapter, which rejects null, and only lastActiveTimestamp uses
 * nullableStringAdapter.
 */
package com.elrefen.managesessions.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceSessionDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceSessionDTO>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0
     * to 5 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
            "lastActiveTimestamp", "location", "deviceKind", "isActive")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Declared nullable so that a null read for lastActiveTimestamp is kept; the other string
     * fields throw unexpectedNull when they read null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "lastActiveTimestamp")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "active")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("DeviceSessionDTO").append(')')
        }


    /**
     * For example, {"id":"1","name":"n","location":"l","deviceKind":"k","isActive":true,"extra":2}
     * yields a DTO whose lastActiveTimestamp is null, and extra is skipped. A repeated key keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): DeviceSessionDTO {
        var id: String? = null
        var name: String? = null
        var lastActiveTimestamp: String? = null
        var location: String? = null
        var deviceKind: String? = null
        var active: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> lastActiveTimestamp = nullableStringAdapter.fromJson(reader)
                3 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                        "location", reader)
                4 -> deviceKind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceKind",
                        "deviceKind", reader)
                // Error reports name the Kotlin property active together with the JSON key
                // isActive.
                5 -> active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
                        "isActive", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that was never seen leaves its local null, so each required field throws
        // missingProperty here, while lastActiveTimestamp may stay null.
        return DeviceSessionDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                lastActiveTimestamp = lastActiveTimestamp,
                location = location ?: throw Util.missingProperty("location", "location", reader),
                deviceKind = deviceKind ?: throw Util.missingProperty("deviceKind", "deviceKind",
                reader),
                active = active ?: throw Util.missingProperty("active", "isActive", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceSessionDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("lastActiveTimestamp")
        nullableStringAdapter.toJson(writer, value_.lastActiveTimestamp)
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("deviceKind")
        stringAdapter.toJson(writer, value_.deviceKind)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.active)
        writer.endObject()
    }
}
