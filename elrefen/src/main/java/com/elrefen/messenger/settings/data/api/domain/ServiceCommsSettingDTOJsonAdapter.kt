/*
 * Maps ServiceCommsSettingDTO to and from a JSON object holding receiveServiceComms and timestamp.
 * Both value adapters come from the supplied Moshi when the adapter is built and are shared by all
 * reads and writes. Reading accepts the keys in any order, skips unknown ones and constructs the
 * DTO after endObject. Writing emits both keys in a fixed order.
 */
package com.elrefen.messenger.settings.data.api.domain

import OKL.AdapterLookup
import OKL.StringFormatter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ServiceCommsSettingDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<ServiceCommsSettingDTO>() {

    /**
     * The indices 0 and 1 here are what the when in fromJson switches on. The JSON name
     * receiveServiceComms differs from the property receiveServiceCommsByDefault it fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("receiveServiceComms",
            "timestamp")

    private val booleanAdapter: JsonAdapter<Boolean> = AdapterLookup.adapterOf(moshi,
            Boolean::class.javaPrimitiveType, "receiveServiceCommsByDefault",
            "moshi.adapter(Boolean::c\u2026veServiceCommsByDefault\")")

    private val longAdapter: JsonAdapter<Long> = AdapterLookup.adapterOf(moshi,
            Long::class.javaPrimitiveType, "timestamp",
            "moshi.adapter(Long::clas\u2026Set(),\n      \"timestamp\")")

    override fun toString(): String = StringFormatter.build(44,
            "GeneratedJsonAdapter(ServiceCommsSettingDTO)",
            "StringBuilder(capacity).\u2026builderAction).toString()")

    override fun fromJson(reader: JsonReader): ServiceCommsSettingDTO {
        var receiveServiceCommsByDefault: Boolean? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    receiveServiceCommsByDefault = booleanAdapter.fromJson(reader)
                    // A value that is present but null fails at once, e.g. {"receiveServiceComms":
                    // null}.
                    if (receiveServiceCommsByDefault == null) {
                        throw Util.unexpectedNull("receiveServiceCommsByDefault",
                                "receiveServiceComms", reader)
                    }
                }
                1 -> {
                    timestamp = longAdapter.fromJson(reader)
                    // timestamp may be omitted, but when present it may not be null.
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after the loop, so an object holding only timestamp or only unknown
        // keys fails here.
        if (receiveServiceCommsByDefault === null)
            throw Util.missingProperty("receiveServiceCommsByDefault", "receiveServiceComms", reader
            )

        return ServiceCommsSettingDTO(
                receiveServiceCommsByDefault = receiveServiceCommsByDefault
        ).apply {
            // When no timestamp key appeared, the local stays null and the DTO keeps the timestamp
            // it already had.
            this.timestamp = timestamp ?: this.timestamp
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServiceCommsSettingDTO?) {
        // Null is refused here rather than being written out as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("receiveServiceComms")
        booleanAdapter.toJson(writer, value_.receiveServiceCommsByDefault)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
