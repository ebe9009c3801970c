/*
 * Converts MaintenancePollingConfigDTO to and from JSON, using one shared Integer adapter for both
 * delays. Reading keeps each delay null until its key is seen, skips unknown keys, and does not
 * fail when a delay is missing. Writing emits baseDelay, then variableDelay.
 */
package com.elrefen.maintenance.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Adapter to deserialize jsonData to a {@link MaintenancePollingConfigDTO} object
 */
class MaintenancePollingConfigDTOJsonAdapter(moshi: Moshi) : JsonAdapter<MaintenancePollingConfigDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("baseDelay", "variableDelay")

    /**
     * The boxed Integer type matches the nullable Int? fields. Although this adapter is fetched
     * under the name baseDelay, it also reads and writes variableDelay.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "baseDelay")

    override fun fromJson(reader: JsonReader): MaintenancePollingConfigDTO {
        var baseDelay: Int? = null
        var variableDelay: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> baseDelay = integerAdapter.fromJson(reader)
                1 -> variableDelay = integerAdapter.fromJson(reader)

                else -> {
                    // An unmatched name must be skipped before its value, because selectName
                    // leaves it unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return MaintenancePollingConfigDTO(baseDelay, variableDelay)
    }

    override fun toJson(writer: JsonWriter, value: MaintenancePollingConfigDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("baseDelay")
        integerAdapter.toJson(writer, value.baseDelay)

        writer.name("variableDelay")
        integerAdapter.toJson(writer, value.variableDelay)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 49 is 21 for the prefix, 27 for the class name and 1 for the parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(")
            append("MaintenancePollingConfigDTO")
            append(')')
        }
    }
}
