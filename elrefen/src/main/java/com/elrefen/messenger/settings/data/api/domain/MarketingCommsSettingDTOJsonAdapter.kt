/*
 * Converts MarketingCommsSettingDTO to and from a JSON object with the keys receiveMarketingComms
 * and timestamp. The two value adapters are fetched once from the given Moshi at construction and
 * reused by every call. fromJson accepts the keys in any order and builds the DTO only after the
 * object closes. toJson always writes both keys in a fixed order.
 */
package com.elrefen.messenger.settings.data.api.domain

import OKL.AdapterLookup
import OKL.StringFormatter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MarketingCommsSettingDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<MarketingCommsSettingDTO>() {
    /**
     * Position matters here: selectName yields 0 for receiveMarketingComms and 1 for timestamp,
     * and the when branches in fromJson switch on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("receiveMarketingComms",
            "timestamp")

    private val booleanAdapter: JsonAdapter<Boolean> = AdapterLookup.adapterOf(moshi,
            Boolean::class.javaPrimitiveType, "receiveMarketingCommsByDefault",
            "moshi.adapter(Boolean::c\u2026MarketingCommsByDefault\")")

    private val longAdapter: JsonAdapter<Long> = AdapterLookup.adapterOf(moshi,
            Long::class.javaPrimitiveType, "timestamp",
            "moshi.adapter(Long::clas\u2026Set(),\n      \"timestamp\")")

    override fun toString(): String = StringFormatter.build(46,
            "GeneratedJsonAdapter(MarketingCommsSettingDTO)",
            "StringBuilder(capacity).\u2026builderAction).toString()")

    override fun fromJson(reader: JsonReader): MarketingCommsSettingDTO {
        var receiveMarketingCommsByDefault: Boolean? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1 and is not consumed, so skipName must run before
            // skipValue or the reader would be left on the name.
            when (reader.selectName(options)) {
                0 -> {
                    receiveMarketingCommsByDefault = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is an error at this key, not treated as if the key
                    // were absent.
                    if (receiveMarketingCommsByDefault == null) {
                        throw Util.unexpectedNull("receiveMarketingCommsByDefault",
                                "receiveMarketingComms", reader)
                    }
                }
                1 -> {
                    timestamp = longAdapter.fromJson(reader)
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
        // The flag is required. For example, {"timestamp": 5} finishes the loop with the flag
        // still null and fails here.
        if (receiveMarketingCommsByDefault === null)
            throw Util.missingProperty("receiveMarketingCommsByDefault",
                    "receiveMarketingComms", reader)

        return MarketingCommsSettingDTO(
                receiveMarketingCommsByDefault = receiveMarketingCommsByDefault
        ).apply {
            // timestamp is not a constructor argument. If the key was absent, the DTO keeps the
            // value it already holds; otherwise the value that was read replaces it.
            this.timestamp = timestamp ?: this.timestamp
        }
    }

    override fun toJson(writer: JsonWriter, value_: MarketingCommsSettingDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Because both keys are always written, output fed back into fromJson passes the
        // required-flag check.
        writer.beginObject()
        writer.name("receiveMarketingComms")
        booleanAdapter.toJson(writer, value_.receiveMarketingCommsByDefault)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
