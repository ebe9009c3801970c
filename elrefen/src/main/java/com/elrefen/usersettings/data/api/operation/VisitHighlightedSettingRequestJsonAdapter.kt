/*
 * Converts VisitHighlightedSettingRequest to and from a JSON object that holds one required
 * string, "settingKey". The field has no fallback value, so fromJson fails both when the value is
 * JSON null and when the key never appears. Unknown keys are skipped, and toJson writes only
 * settingKey.
 */
package com.elrefen.usersettings.data.api.operation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for JSON de/serialization of VisitHighlightedSettingRequest.
 */
class VisitHighlightedSettingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VisitHighlightedSettingRequest>() {

    /**
     * selectName matches "settingKey" to index 0 and any other name to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("settingKey")

    private val settingKeyAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "settingKey"
    )

    override fun toString(): String {
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("VisitHighlightedSettingRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): VisitHighlightedSettingRequest {
        var settingKey: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails immediately with an error that names the field,
                // before the rest of the object is read.
                0 -> settingKey = settingKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "settingKey",
                        "settingKey",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs after the object has closed; an absent key is reported through
        // missingProperty, which is separate from the unexpectedNull error for a null value.
        return VisitHighlightedSettingRequest(
            settingKey = settingKey ?: throw Util.missingProperty(
                "settingKey",
                "settingKey",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: VisitHighlightedSettingRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("settingKey")
        settingKeyAdapter.toJson(writer, value_.settingKey)
        writer.endObject()
    }
}
